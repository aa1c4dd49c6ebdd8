/*
 * Shows a paged grid of wallpapers mixed with native-ad slots for the page kind that each subclass
 * names. onViewCreated sets up the adapter, a scroll listener and event observers, in that order.
 * The scroll listener asks the view model for more items near the end of the list. When scrolling
 * stops, it swaps ad placeholders for loaded ads and starts loading another ad. Wallpaper clicks
 * come back as view-model events; they fill an activity-scoped shared view model and then navigate
 * to the detail screen. A destination listener, added in onResume and removed in onPause, either
 * refreshes wallpaper state or flags it for a later refresh.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.util.launcherTargetPackageName
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpapersFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.MainBottomNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportMainPageWallpaperClick
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.doOnIdle
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.main.MainFragmentDirections
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

sealed class WallpapersFragment : LogLifecycleFragment() {
    /**
     * Passed to the view-model factory and mapped to a source label in openWallpaperDetail;
     * "home", "live" and "4d" get their own labels.
     */
    abstract val page: String

    private var _binding: WallpapersFragmentBinding? = null

    /**
     * Throws outside the span from onCreateView to onDestroyView, because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment's store, with a factory built from page, so each page kind gets its
     * own instance.
     */
    internal val viewModel: WallpapersViewModel by createViewModelLazy(
        WallpapersViewModel::class,
        { viewModelStore },
        { getViewModelFactory(this, page) }
    )

    private var listAdapter: WallpapersAdapter by autoCleared()

    /**
     * A single instance lives for the whole fragment and is handed to every adapter. It is
     * destroyed in onDestroy rather than onDestroyView, so it outlives recreated views.
     */
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    /**
     * Activity-scoped, so the detail screen reads the same initialWallpaper and wallpapers list
     * that are set here.
     */
    private val sharedWallpapersViewModel by createViewModelLazy(
        SharedWallpapersViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )

    private fun isMainPage(): Boolean {
        val navController = findNavController()
        return navController.currentDestination?.id == R.id.main_fragment
    }

    /**
     * Refreshes at once when the current destination is main_fragment; any other destination only
     * sets the flag, so the refresh happens later.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, _, _ ->
            if (isMainPage()) {
                viewModel.refreshWallpaperState()
            } else {
                viewModel.setRefreshWallpaperFlag()
            }
        }

    private fun openWallpaperDetail(item: Wallpaper) {
        val navController = findNavController()
        // Drops the click when navigation has already left main_fragment.
        if (!isMainPage()) {
            return
        }
        DetailEnterInterAd.show(requireActivity())
        val from = when (page) {
            "home" -> "home"
            "live" -> "video"
            "4d" -> "parallax"
            else -> "unsupported"
        }
        // The remote value "1" sends only the clicked wallpaper; otherwise every Wallpaper in the
        // current list is sent, with ads and placeholders filtered out.
        val list = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(item)
        } else {
            listAdapter.currentList.filterIsInstance<Wallpaper>()
        }
        // The shared state is filled before navigate so that the detail screen finds it when it
        // starts.
        sharedWallpapersViewModel.initialWallpaper = item
        sharedWallpapersViewModel.wallpapers.apply {
            clear()
            addAll(list)
        }
        navController.navigate(
            MainFragmentDirections.toWallpaperDetail(from)
        )
        reportMainPageWallpaperClick(item, from)
    }

    private fun registerObservers() {
        viewModel.showWallpaperDetailEvent.observe(
            viewLifecycleOwner,
            EventObserver(::openWallpaperDetail)
        )

        viewModel.retryEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.loadInitial()
            }
        )
        viewModel.openGooglePlayerPageEvent.observe(
            viewLifecycleOwner,
            EventObserver { (packageName, channel) ->
                launchPlayStoreWithPackageName(requireContext(), packageName, channel)
            }
        )

        viewModel.openTargetAppEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                activity?.launcherTargetPackageName(it)
            }
        )
        viewModel.switchMainTabEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Posted to the activity's fragment manager under "to_page", with the event value
                // converted to an Int page_index.
                requireActivity().supportFragmentManager.setFragmentResult(
                    "to_page",
                    bundleOf("page_index" to it.toInt())
                )
            }
        )
    }

    // Swaps ad placeholders around the visible range for a loaded native ad.
    internal fun replacePlaceholderWithAd(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        if (manager !is LinearLayoutManager) return
        // Widens the scan past both edges of the visible range. For example, visible rows 20..25
        // are scanned as 10..35, and the indices outside the adapter's bounds are skipped below.
        val first = manager.findFirstVisibleItemPosition() - AD_PRE_INFLATE_OFFSET
        val last = manager.findLastVisibleItemPosition() + AD_PRE_INFLATE_OFFSET

        for (index in first..last) {
            if (index !in (0 until listAdapter.itemCount)) {
                continue
            }
            val target = listAdapter.getItem(index)
            if (target !is NativeItemPlaceholder) {
                continue
            }
            // One ad is requested for each placeholder found. A result that is not a NativeAd
            // leaves the placeholder in place for a later pass.
            val ad = WallpaperFeedNativeAd.getAd()
            if (ad is NativeAd) {
                viewModel.replace(index, NativeItem(ad))
            }
        }
    }

    private fun setupListAdapter() {
        listAdapter = WallpapersAdapter(viewModel, nativeAdviewDestroyer)
        binding.wallpapersRecyclerView.apply {
            adapter = listAdapter
            setHasFixedSize(true)
        }
        val manager = binding.wallpapersRecyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.run {
                // With six spans, a wallpaper takes spanCount / effectGrid spans: effectGrid 2
                // gives 3 spans (two per row) and effectGrid 3 gives 2 spans. Every non-wallpaper
                // item fills the whole row.
                spanCount = 6
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val item = listAdapter.getItem(position)
                        return if (item is Wallpaper) {
                            spanCount / item.sectionItem.effectGrid
                        } else {
                            spanCount
                        }
                    }
                }
            }
        }
    }

    private fun setupScrollListener() {
        // Requires a GridLayoutManager; any other layout manager makes this cast throw.
        val manager = binding.wallpapersRecyclerView.layoutManager as GridLayoutManager
        binding.wallpapersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Adds the child count to the last visible position. For example, 12 children,
                // last visible 40 and itemCount 52 give 52 >= 52, so loadMore runs, and it can run
                // again on every scroll callback that meets the test.
                val totalItemCount: Int = manager.childCount + manager.findLastVisibleItemPosition()
                if (totalItemCount >= manager.itemCount) {
                    viewModel.loadMore()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Does nothing while the fragment is detached or not resumed, when ads are
                // removed, or until scrolling has settled to idle.
                if (!isAdded || !isResumed) return
                if (isRemoveAD()) return
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                replacePlaceholderWithAd(recyclerView)

                // The next ad load is deferred through doOnIdle and comes after the placeholders
                // are filled, so a newly loaded ad is used on a later idle pass.
                doOnIdle {
                    activity?.let {
                        WallpaperFeedNativeAd.load(it)
                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WallpapersFragmentBinding.inflate(inflater, container, false).also { b ->
            b.lifecycleOwner = viewLifecycleOwner
            b.viewmodel = viewModel
            _binding = b
        }
        // Adds bottom padding only when MainBottomNativeAd.hasOid() is true; the other three
        // paddings keep their current values.
        val paddingBottom = if (MainBottomNativeAd.hasOid()) {
            resources.getDimensionPixelSize(R.dimen.wallpaper_feed_padding_bottom)
        } else {
            0
        }

        binding.wallpapersRecyclerView.run {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        // Uses a RecycledViewPool stored as the parent fragment's view tag; any other tag, or no
        // parent view, is ignored.
        val sharedRecycledViewPool = parentFragment?.view?.tag
        if (sharedRecycledViewPool is RecyclerView.RecycledViewPool) {
            binding.wallpapersRecyclerView.setRecycledViewPool(sharedRecycledViewPool)
        }
        return binding.root
    }

    override fun onDestroy() {
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaches the adapter before the binding is dropped, so the RecyclerView no longer holds
        // it.
        binding.wallpapersRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume. Setting the flag here makes sure wallpaper state is
        // refreshed after the return.
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        viewModel.setRefreshWallpaperFlag()
    }

    override fun onResume() {
        super.onResume()
        // Scroll callbacks fill placeholders only when scrolling becomes idle, so a list that is
        // already idle on resume is filled here.
        if (binding.wallpapersRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            replacePlaceholderWithAd(binding.wallpapersRecyclerView)
        }
        viewModel.refreshSubscribeStateForFeedItem()
        findNavController().addOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist first, because the span lookup, the scroll listener and the click
        // handler all read listAdapter.
        setupListAdapter()
        setupScrollListener()
        registerObservers()
    }

    private companion object {
        /**
         * Number of items beyond each edge of the visible range that are checked for placeholders.
         */
        private const val AD_PRE_INFLATE_OFFSET = 10
    }
}
