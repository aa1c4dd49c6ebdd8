/*
 * Shows the screen that follows setting a wallpaper. It is a grid of feed items from
 * SetWpSuccessViewModel, with native ads put in place of placeholder items. initView builds the
 * grid and click handlers. initObserves links the view model's LiveData to the adapter, navigation
 * and ad loading. The scroll listener asks for more data near the end and swaps placeholders for
 * ads when scrolling stops. Exits go through exitCurrentPager. Opening a wallpaper pops this
 * screen and fills the activity-scoped SharedWallpapersViewModel before navigating to detail.
 */
package com.valvobex.wallpaper.ui.setas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.hideActionBar
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.FragmentSetWpSuccessBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.ExitSetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.ad.SetWpSuccessNativeAd
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClickHistory
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClickMore
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessClose
import com.valvobex.wallpaper.misc.report.reportSetWpSuccessShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.doOnIdle
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.detail.SharedWallpapersViewModel
import com.valvobex.wallpaper.ui.main.MainFragmentDirections
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class SetWallpaperSuccessFragment : BaseBindFragment<FragmentSetWpSuccessBinding>() {
    companion object {
        /**
         * Span size for a Wallpaper is SPAN_COUNT divided by its effectGrid, so effectGrid 3 gives
         * span 2, three items to a row; every other item spans the full 6.
         */
        private const val SPAN_COUNT = 6
        /**
         * Extra positions checked on each side of the visible range. With items 12..20 visible,
         * positions 2..30 are scanned, clamped to the list bounds.
         */
        private const val AD_PRE_INFLATE_OFFSET = 10
    }

    private val viewModel: SetWpSuccessViewModel by viewModels { getViewModelFactory() }
    private var listAdapter: SetWpSuccessListAdapter by autoCleared()
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()
    private val sharedWallpapersViewModel: SharedWallpapersViewModel by activityViewModels()
    private var wallpaper: Wallpaper? = null

    private val args: SetWallpaperSuccessFragmentArgs by navArgs()

    /**
     * Acts only while the fragment is added and resumed. It inserts the native ad once and then
     * unregisters itself, so later loads do not insert again through this listener.
     */
    private val setWpSuccessNativeAdListener = object : AdListener() {
        override fun onAdLoaded(oid: String) {
            if (isAdded && isResumed) {
                viewModel.insertSetWpSuccessNativeAd()
                removeNativeAdListener()
            }
        }
    }

    /**
     * Shows the exit ad, then navigates, then reports. Any exception from these steps is caught
     * and printed, so the back button or icon cannot crash the screen. If navigate throws, the
     * report is skipped.
     */
    private fun exitCurrentPager(extraSource : String) {
        try {
            ExitSetWallpaperSuccessAd.show(requireActivity())
            findNavController().navigate(SetWallpaperSuccessFragmentDirections.toMainFragment())
            reportSetWpSuccessClose(args.wallpaper, extraSource)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openWallpaperDetail(wallpaper: Wallpaper) {
        val navController = findNavController()
        // Returns unless this screen is still the current destination, so a click event arriving
        // after navigation has already left is ignored.
        if (!isCurrentPage()) {
            return
        }

        // enter Detail ad.
        DetailEnterInterAd.show(requireActivity())
        // Pops this screen first, so detail is opened without this screen left beneath it.
        navController.popBackStack()

        // Remote value "1" passes only the clicked wallpaper. Otherwise every Wallpaper in the
        // adapter's current list is passed, in list order, and ad and placeholder items are
        // dropped.
        val wallpapers = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(wallpaper)
        } else {
            val currentList = listAdapter.currentList
            currentList.filterIsInstance(Wallpaper::class.java)
        }

        // Set before navigate so the detail screen finds the initial item and the list. Clearing
        // before addAll replaces rather than appends to earlier contents.
        sharedWallpapersViewModel.initialWallpaper = wallpaper
        sharedWallpapersViewModel.wallpapers.clear()
        sharedWallpapersViewModel.wallpapers.addAll(wallpapers)

        navController.navigate(
            MainFragmentDirections.toWallpaperDetail(
                "set_success"
            )
        )

        reportSetWpSuccessClickMore(wallpaper, "set_success")
    }

    private fun isCurrentPage(): Boolean {
        val navController = findNavController()
        // True only when a destination exists and its id is set_wp_success_dest.
        return navController.currentDestination != null && navController.currentDestination!!.id == R.id.set_wp_success_dest
    }

    private fun prepareLoadAd() {
        // Loads are skipped when the fragment has no activity.
        activity?.run {
            ExitSetWallpaperSuccessAd.load(this)
            DetailEnterInterAd.load(this)
            MainActionEnterHistoryAd.load(this)
        }
    }

    private fun removeNativeAdListener() {
        SetWpSuccessNativeAd.removeAdListener(setWpSuccessNativeAdListener)
    }

    // Swaps feed placeholders near the visible range for loaded native ads.
    internal fun replacePlaceholderWithAd(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so this screen's grid passes the check.
        if (layoutManager !is LinearLayoutManager) {
            return
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val fromPosition = firstVisiblePosition - AD_PRE_INFLATE_OFFSET
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val toPosition = lastVisiblePosition + AD_PRE_INFLATE_OFFSET

        for (position in fromPosition..toPosition) {
            // Skips positions outside the list, including negatives from the offset. For an empty
            // list nothing is replaced.
            if (position < 0 || position >= listAdapter.itemCount) {
                continue
            }

            val item = listAdapter.getItem(position)
            if (item is NativeItemPlaceholder) {
                // Each placeholder takes one ad from getAd. When the result is not a NativeAd, the
                // placeholder stays for a later idle pass.
                val nativeAd = WallpaperFeedNativeAd.getAd()
                if (nativeAd is NativeAd) {
                    viewModel.replace(position, NativeItem(nativeAd))
                }
            }
        }
    }

    private fun setupScrollListener() {
        val layoutManager = binding.recyclerList.layoutManager as GridLayoutManager
        binding.recyclerList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Idle events that arrive while the fragment is not resumed are ignored,
                        // so no ads are placed then.
                        if (!isAdded || !isResumed) {
                            return
                        }

                        if (isRemoveAD()) {
                            return
                        }
                        // Ads already cached are placed first, and more are then requested so the
                        // next idle pass can fill further placeholders.
                        replacePlaceholderWithAd(recyclerView)
                        doOnIdle {
                            activity?.run {
                                WallpaperFeedNativeAd.load(this)
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Example: 8 children, last visible 30, total 38 gives 38 >= 38, so loadMore runs.
                // This check repeats on every scroll callback past the threshold.
                if (visibleItemCount + lastVisibleItemPosition >= totalItemCount) {
                    //load more data, Next page
                    viewModel.loadMore()
                }
            }
        })
    }

    override fun initObserves() {
        viewModel.feedItems.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }

        viewModel.onItemClickWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            openWallpaperDetail(it)
        })

        // Removes existing listeners before adding this one, so only the current listener is
        // registered when load starts.
        viewModel.loadSetWpSuccessNativeAdEvent.observe(viewLifecycleOwner) {
            SetWpSuccessNativeAd.run {
                removeAdListeners()
                addAdListener(setWpSuccessNativeAdListener)
                load(requireActivity())
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            exitCurrentPager("back")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        wallpaper = args.wallpaper
        reportSetWpSuccessShow(args.wallpaper, args.source)
        binding.apply {
            ivBackPage.setOnClickListener {
                exitCurrentPager("icon")
            }
            btnHistory.setOnClickListener {
                MainActionEnterHistoryAd.show(requireActivity())
                reportSetWpSuccessClickHistory(args.wallpaper, args.source)
                findNavController().navigate(
                    NavGraphDirections.toMyWallpaperMain(
                        "set_success"
                    )
                )
            }
            // A new adapter is made for each view, sharing the fragment's view model and ad view
            // destroyer.
            listAdapter = SetWpSuccessListAdapter(viewModel, nativeAdviewDestroyer)
            recyclerList.run {
                layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
                adapter = listAdapter
            }
            (recyclerList.layoutManager as? GridLayoutManager)?.run {
                spanCount = SPAN_COUNT
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (val item = listAdapter.getItem(position)) {
                            is Wallpaper -> {
                                // Integer division: an effectGrid of 4 gives 6 / 4 = 1, so such
                                // items take one span each.
                                spanCount / item.sectionItem.effectGrid
                            }
                            else -> {
                                spanCount
                            }
                        }
                    }
                }
            }
            setupScrollListener()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops all native ad listeners with the view, so a later ad load cannot reach this
        // fragment after its view is gone.
        SetWpSuccessNativeAd.removeAdListeners()
    }

    override fun onResume() {
        super.onResume()
        hideActionBar()
        // Runs on every resume, so the exit, detail and history interstitials are loaded before
        // the matching show calls.
        prepareLoadAd()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSetWpSuccessBinding {
        return FragmentSetWpSuccessBinding.inflate(inflater, container, false)
    }
}
