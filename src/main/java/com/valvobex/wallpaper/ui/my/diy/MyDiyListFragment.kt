/*
 * Shows the user's DIY wallpapers in a three-column grid, with native ads mixed into the list or
 * placed in the empty-state view. MyDiyViewModel loads the list and emits loading, empty, list and
 * ad-load events, which this fragment observes to switch between the grid and the empty layout.
 * MyMainViewModel is shared with the parent fragment and receives the detail-open and create
 * actions. Observers must be registered in initObserves before getDiyList() starts the load.
 */
package com.valvobex.wallpaper.ui.my.diy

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
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.LayoutWallpaperListBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.misc.report.reportDiyShow
import com.valvobex.wallpaper.misc.report.reportGeneralQuickEvent
import com.valvobex.wallpaper.ui.base.BaseBindFragment
import com.valvobex.wallpaper.ui.diy.list.DiyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.MyMainViewModel

class MyDiyListFragment : BaseBindFragment<LayoutWallpaperListBinding>() {

    companion object : IApply<String, MyDiyListFragment> {

        private const val SPAN_COUNT = 3

        /**
         * Stored on the companion, so every instance reads the value from the most recent apply
         * call.
         */
        var source: String = ""
            private set

        override fun apply(from: String): MyDiyListFragment = MyDiyListFragment().apply {
            this@Companion.source = from
        }
    }


    private lateinit var listAdapter: DiyWallpaperListAdapter
    private val viewModel: MyDiyViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance; requireParentFragment throws if the fragment has no parent.
     */
    private val mainViewModel: MyMainViewModel by viewModels({ requireParentFragment() })

    private val nativeAdviewDestroyer = NativeAdViewDestroyer()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LayoutWallpaperListBinding.inflate(inflater, container, false)


    override fun initView(savedInstanceState: Bundle?) {
        listAdapter = DiyWallpaperListAdapter(nativeAdviewDestroyer)
        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            adapter = listAdapter
            setHasFixedSize(true)
        }

        // Non-wallpaper items (e.g. native ads) take a full row.
        (binding.recyclerList.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A DiyWallpaper takes 1 of the 3 spans, so three fit in a row; any other item
                // returns 3.
                return if (listAdapter.getItem(position) is DiyWallpaper) {
                    1
                } else {
                    SPAN_COUNT
                }
            }

        }
    }


    override fun initObserves() {
        binding.run {
            emptyLayout.apply {
                startClick = {
                    mainViewModel.toDiyAction(-1)
                }
                // Receives the ad container: a cached ad is shown at once, otherwise an ad is
                // loaded and shown into that container once it arrives.
                addNativeAdCallBack = {
                    if (MyWallpapersNativeAd.hasCache()) {
                        MyWallpapersNativeAd.show(viewLifecycleOwner.lifecycle, it)
                    } else {
                        loadMyWallpaperNativeAd(it)
                    }

                }

                // Here this is emptyLayout, registered with the fragment's lifecycle rather than
                // the view lifecycle.
                lifecycle.addObserver(this)
            }

            listAdapter.apply {
                // The position argument is ignored; only the item is used.
                onItemClick = { diy, position ->
                    openWallpaperDetail(diy)
                }
            }

            viewModel.run {
                dataLoading.observe(viewLifecycleOwner) {
                    loadingBar.isVisible = it
                }

                // Empty result: the grid is hidden, the empty layout shown, and a count of 0 is
                // reported.
                emptyListEvent.observe(viewLifecycleOwner, EventObserver {
                    loadingBar.gone()
                    recyclerList.gone()
                    emptyLayout.show()
                    reportDiyShow(0, source)
                })

                // Copying into a new list gives submitList a different instance, since ListAdapter
                // ignores a resubmitted identical list. The count is reported only when the pair's
                // flag marks a change.
                diyListEvent.observe(viewLifecycleOwner) { (list, hasChanged) ->
                    listAdapter.submitList(list.toMutableList())
                    if (hasChanged) {
                        reportDiyShow(list.size, source)
                    }
                }

                loadMyWallpaperNativeAdEvent.observe(viewLifecycleOwner, EventObserver {
                    // A null parent tells loadMyWallpaperNativeAd to insert the ad into the list
                    // instead of a container.
                    loadMyWallpaperNativeAd(null)
                })

                getDiyList()

            }
        }
    }


    /**
     * Each call adds a new listener to MyWallpapersNativeAd before loading. On load, a null parent
     * inserts the ad through the ViewModel and a non-null parent shows it there; both run inside
     * lifecycleResumed.
     */
    private fun loadMyWallpaperNativeAd(parent: ViewGroup?) {
        MyWallpapersNativeAd.addAdListener(object : AdListener() {
            override fun onAdLoaded(oid: String) {
                lifecycleResumed {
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

    /**
     * Null items are dropped; otherwise the main ViewModel opens details and a click event is
     * reported.
     */
    private fun openWallpaperDetail(item: DiyWallpaper?) {
        if (item == null) {
            return
        }
        mainViewModel.openDiyWallpaperDetails(item)
        reportGeneralQuickEvent("diy", "w_click")
    }
}
