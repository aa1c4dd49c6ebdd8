/*
 * Shows the user's saved wallpapers in a three-column grid, with native ads placed either inside
 * the list or inside the empty-state layout. initView builds the adapter and grid. initObserves
 * then wires the empty-layout callbacks, observes the view model's loading, empty and list
 * streams, and finally requests the saved list. initObserves reads the lateinit listAdapter, so
 * initView must run first. Tapping an item sends OpenDetailsData to the parent fragment's
 * MyMainViewModel, and onDestroy releases ad listeners and native ad views.
 */
package com.valvobex.wallpaper.ui.my.saved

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
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportHistoryShow
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.my.MyMainViewModel
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.OpenDetailsData

class WallpaperSavedFragment : BaseBindFragment<LayoutWallpaperListBinding>() {

    internal val viewModel by viewModels<WallpaperSavedViewModel> { getViewModelFactory() }
    /**
     * Scoped to the parent fragment, so feed and detail navigation requests reach the instance the
     * parent holds.
     */
    private val mainViewModel by viewModels<MyMainViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var listAdapter: MyWallpaperListAdapter
    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = LayoutWallpaperListBinding.inflate(inflater, container, false)

    companion object : IApply<String, WallpaperSavedFragment> {
        // Lives in the companion, so every instance shares it and it holds whatever the last apply
        // call passed; it is read only when reporting the history show.
        private var source = ""
        private const val SPAN_COUNT = 3
        override fun apply(from: String): WallpaperSavedFragment {
            val fragment = WallpaperSavedFragment()
            source = from
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = MyWallpaperListAdapter(
            0,
            nativeAdviewDestroyer,
        )
        binding.recyclerList.run {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            adapter = listAdapter
            setHasFixedSize(true)
        }
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.let {
            // Wallpaper items take one cell and every other item spans the full row; for [ad, w,
            // w, w, w] the ad fills row one, row two holds three wallpapers and row three holds
            // one.
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (listAdapter.getItem(position) is Wallpaper) {
                        1
                    } else {
                        SPAN_COUNT
                    }
                }

            }
        }
    }

    override fun initObserves() {
        with(binding.emptyLayout) {
            startClick = { mainViewModel.toWallpaperFeed(0) }
            // Uses a cached native ad at once when one exists; otherwise it loads one and shows it
            // in the given parent when it arrives.
            addNativeAdCallBack = {
                if (MyWallpapersNativeAd.hasCache()) {
                    MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, it)
                } else {
                    loadMyWallpaperNativeAd(it)
                }
            }
            // Inside with, this is the empty layout, which is registered on the fragment's
            // lifecycle rather than the view lifecycle.
            lifecycle.addObserver(this)
        }

        listAdapter.onItemClick = {
            openWallpaperDetail(it)
        }

        viewModel.dataLoading.observe(viewLifecycleOwner) {
            binding.loadingBar.isVisible = it
        }
        viewModel.emptyListEvent.observe(viewLifecycleOwner, EventObserver {
            binding.loadingBar.gone()
            binding.recyclerList.gone()
            binding.emptyLayout.show()
        })
        viewModel.savedListEvent.observe(viewLifecycleOwner) {
            val (list, isFeed) = it
            // A fresh list instance is needed because ListAdapter ignores a submitList call with
            // the same list reference it already holds.
            listAdapter.submitList(list.toMutableList())
            // Only feed results are reported, using the list size and the shared source.
            if (isFeed) {
                reportHistoryShow(list.size, source)
            }
        }
        viewModel.loadMyWallpaperNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
            loadMyWallpaperNativeAd(null)
        })
        // Requested after all observers are registered, so the first emissions have a receiver.
        viewModel.getSavedWallpaper()
    }

    internal fun loadMyWallpaperNativeAd(parent: ViewGroup?) {
        MyWallpapersNativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                lifecycleResumed {
                    // Without a parent view the ad goes into the list instead
                    if (parent == null) {
                        // Passing null to loadMyWallpaperNativeAd (as the view model event does)
                        // routes the loaded ad into the list.
                        viewModel.insertMyWallpaperNativeAd()
                    } else {
                        MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, parent)
                    }
                }
            }
        })
        // The listener is added before load so the loaded callback cannot be missed.
        MyWallpapersNativeAd.load(requireActivity())
    }

    override fun onDestroy() {
        // Clears all listeners on the shared ad object, including ones added by
        // loadMyWallpaperNativeAd.
        MyWallpapersNativeAd.removeAdListeners()
        nativeAdviewDestroyer.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loads the history ad again on every resume.
        MainActionEnterHistoryAd.load(requireActivity())
    }

    private fun openWallpaperDetail(wallpaper: Wallpaper) {
        // When the remote flag is "1" the detail screen gets only the tapped wallpaper; otherwise
        // it gets every Wallpaper in the current list, with ad rows filtered out.
        val wallpaperList = if (RemoteConfig.getString("single_wallpaper_detail") == "1") {
            listOf(wallpaper)
        } else {
            (binding.recyclerList.adapter as MyWallpaperListAdapter).currentList.filterIsInstance<Wallpaper>()
        }
        val data = OpenDetailsData(0, wallpaper, wallpaperList)
        mainViewModel.openDetails(data)
    }
}
