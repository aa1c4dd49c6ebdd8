/*
 * Shows the wallpaper history list and reacts to view-model events that open a wallpaper's detail
 * page or go to the wallpaper feed. onCreateView binds the history view model to the layout.
 * onViewCreated then builds the adapter from that binding and registers the event observers.
 * onResume reports the show event once loading ends and loads an ad. Before opening the detail
 * page, the fragment fills the activity-scoped SharedWallpapersViewModel with the tapped wallpaper
 * and the list to page through.
 */
package com.valvobex.wallpaper.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.view.SpacerItemDecoration
import com.valvobex.view.showActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperHistoryFragmentBinding
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportHistoryShow
import com.valvobex.wallpaper.misc.report.reportHistoryStartButtonClick
import com.valvobex.wallpaper.misc.report.reportHistoryWallpaperClick
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel

class WallpapersHistoryFragment : LogLifecycleFragment() {

  /**
   * The source argument is forwarded to the show report.
   */
  private val args: WallpapersHistoryFragmentArgs by navArgs()

  private val historyViewModel: WallpapersHistoryViewModel by viewModels { getViewModelFactory() }

  /**
   * Activity scope lets the detail screen read the same instance that this fragment fills.
   */
  private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()

  private var binding: WallpaperHistoryFragmentBinding by autoCleared()

  private fun registerObservers() {
    historyViewModel.showWallpaperDetailEvent.observe(viewLifecycleOwner,
        EventObserver { wallpaper ->
          openWallpaperDetail(wallpaper)
        })

    historyViewModel.toWallpapersFeedEvent.observe(viewLifecycleOwner, EventObserver {
      toWallpapersFeed()
    })
  }

  private fun reportShow() {
    // Reports each time dataLoading becomes false. The count falls back to 0 when items has no
    // value; for example, 12 loaded items report 12 along with args.source.
    historyViewModel.dataLoading.observe(viewLifecycleOwner) {
      if (it == false) {
        val itemCount = historyViewModel.items.value?.size ?: 0
        reportHistoryShow(itemCount, args.source)
      }
    }
  }

  private fun openWallpaperDetail(wallpaper: Wallpaper) {
    val navController = findNavController()
    // Navigates only from history_dest. If a second event arrives after leaving this screen, the
    // action might not exist from the new destination.
    if (navController.currentDestination?.id != R.id.history_dest) {
      return
    }

    // Remote config decides whether the detail page shows only the tapped wallpaper
    val wallpapers: List<Wallpaper> =
        if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
          listOf(wallpaper)
        } else {
          // Otherwise the detail page gets a copy of the adapter's whole list, so the user can
          // move through every history item.
          binding.wallpapersRV.adapter.run {
            this as WallpaperHistoryAdapter
            getCurrentList()
          }
        }
    // This must be filled before navigate so the detail screen finds it. The clear call drops any
    // list left from an earlier visit.
    sharedWallpapersViewModel.apply {
      initialWallpaper = wallpaper
      this.wallpapers.clear()
      this.wallpapers.addAll(wallpapers)
    }
    navController.navigate(
        WallpapersHistoryFragmentDirections.toWallpaperDetail("history")
    )
    reportHistoryWallpaperClick(wallpaper)
  }

  private fun setupListAdapter() {
    // Reads the view model back from the binding, so it depends on onCreateView having set it. If
    // it is null, no adapter is attached.
    val historyViewModel = binding.viewModel
    if (historyViewModel != null) {
      with(binding.wallpapersRV) {
        val margin = resources.getDimensionPixelSize(R.dimen.history_item_margin)
        addItemDecoration(
            SpacerItemDecoration(
                margin, margin, false, false)
        )
        adapter = WallpaperHistoryAdapter(historyViewModel)
        setHasFixedSize(true)
      }
    }
  }

  private fun toWallpapersFeed() {
    val navController = findNavController()
    // Uses the same destination guard as openWallpaperDetail.
    if (navController.currentDestination?.id != R.id.history_dest) {
      return
    }
    navController.navigate(
        WallpapersHistoryFragmentDirections.historyToWallpapers()
    )
    reportHistoryStartButtonClick()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = WallpaperHistoryFragmentBinding.inflate(layoutInflater, container, false)
        .apply {
          viewModel = historyViewModel
          // Lets LiveData expressions in the layout update with the view's lifecycle.
          lifecycleOwner = viewLifecycleOwner
        }
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    showActionBar()
    reportShow()
    MainActionEnterHistoryAd.load(requireActivity())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter is set before the observers, because openWallpaperDetail casts the
    // RecyclerView's adapter to WallpaperHistoryAdapter.
    setupListAdapter()
    registerObservers()
  }
}
