/*
 * Shows the user's liked wallpapers in a three-column grid, with native ads placed either in the
 * list or in the empty-state layout. initView builds the adapter and grid, and initObserves then
 * wires up the empty layout, item clicks and the view model's LiveData before asking for the liked
 * wallpapers. The view model replies with a loading flag, an empty event, the list with a
 * first-load flag, or an event to put an ad into the list. Tapping a wallpaper passes the item and
 * a list to the parent fragment's MyMainViewModel so it can open the details.
 */
package com.valvobex.wallpaper.ui.my.like

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.valvobex.ad.listener.AdListener
import com.valvobex.view.gone
import com.valvobex.view.lifecycleResumed
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportLikedShow
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.my.MyMainViewModel
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class WallpaperLikedFragment : BaseBindFragment<LayoutWallpaperListBinding>() {

    internal val viewModel by viewModels<WallpaperLikedViewModel> {
        getViewModelFactory()
    }

    /**
     * Scoped to the parent fragment, so this instance belongs to the parent and not to this
     * fragment.
     */
    private val mainViewModel by viewModels<MyMainViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private lateinit var listAdapter: MyWallpaperListAdapter
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    companion object : IApply<String, WallpaperLikedFragment> {

        private const val SPAN_COUNT = 3

        // This lives in the companion, so every instance shares it and it holds whatever the
        // latest apply call passed; reportLikedShow reads it on the first load.
        private var source = ""

        override fun apply(from: String): WallpaperLikedFragment {
            val fragment = WallpaperLikedFragment()
            source = from
            return fragment
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LayoutWallpaperListBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = MyWallpaperListAdapter(1, nativeAdviewDestroyer)
        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            adapter = listAdapter
            setHasFixedSize(true)
            // Non-wallpaper items (e.g. ads) take the full row
            (layoutManager as? GridLayoutManager)?.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // With SPAN_COUNT 3, each wallpaper takes one column, so three share a row,
                    // while any other item takes all three columns.
                    override fun getSpanSize(position: Int) =
                        if (listAdapter.getItem(position) is Wallpaper) 1 else SPAN_COUNT
                }
        }
    }

    override fun initObserves() {
        binding.emptyLayout.run {
            startClick = {
                mainViewModel.toWallpaperFeed(1)
            }
            // A cached ad is shown in the parent at once; otherwise one is loaded and shown in
            // that parent when it arrives.
            addNativeAdCallBack = { parent ->
                MyWallpapersNativeAd.run {
                    if (hasCache()) {
                        show(viewLifecycleOwner.lifecycle, parent)
                    } else {
                        loadMyWallpaperNativeAd(parent)
                    }
                }
            }
            // The empty layout observes the fragment's own lifecycle, not the view lifecycle.
            this@WallpaperLikedFragment.lifecycle.addObserver(this)
        }
        // listAdapter is lateinit, so this needs initView to have run first.
        listAdapter.onItemClick = ::openWallpaperDetail
        viewModel.run {
            dataLoading.observe(viewLifecycleOwner) { loading ->
                binding.loadingBar.isVisible = loading
            }
            // The empty event hides both the loading bar and the list, leaving only the empty
            // layout visible.
            emptyListEvent.observe(
                viewLifecycleOwner,
                EventObserver {
                    binding.loadingBar.gone()
                    binding.recyclerList.gone()
                    binding.emptyLayout.show()
                }
            )
            likedListEvent.observe(viewLifecycleOwner) { data ->
                val (list, isFirstLoad) = data
                listAdapter.submitList(list)
                // Only the first load is reported, with the list size and the companion's source.
                if (isFirstLoad) {
                    reportLikedShow(list.size, source)
                }
            }
            loadMyWallpaperNativeAdEvent.observe(
                viewLifecycleOwner,
                EventObserver { loadMyWallpaperNativeAd(null) }
            )
            // The load starts only after every observer above is registered.
            getLikedWallpaper()
        }
    }

    private fun openWallpaperDetail(data: Wallpaper) {
        // If the remote value is "1", only the tapped wallpaper is opened; otherwise every
        // wallpaper currently in the adapter is passed, with ads filtered out.
        val list = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(data)
        } else {
            (binding.recyclerList.adapter as MyWallpaperListAdapter).currentList.filterIsInstance<Wallpaper>()
        }
        mainViewModel.openDetails(OpenDetailsData(1, data, list))
    }

    internal fun loadMyWallpaperNativeAd(parent: ViewGroup?) {
        // A new listener is added on each call, and onDestroy removes all of them.
        MyWallpapersNativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                lifecycleResumed {
                    // Without a parent the ad is inserted into the list instead
                    if (parent == null) {
                        viewModel.insertMyWallpaperNativeAd()
                    } else {
                        MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, parent)
                    }
                }
            }
        })
        MyWallpapersNativeAd.load(requireActivity())
    }

    override fun onDestroy() {
        // Listeners on the shared ad object are cleared and the ad views held by the destroyer are
        // released before the fragment is destroyed.
        MyWallpapersNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }
}
