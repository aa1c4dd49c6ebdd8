/*
 * Backs the screen shown after a wallpaper is set: a LiveData feed that starts with a success info
 * item, then gains a native ad and pages of recommended wallpapers. Construction shows the info
 * item and starts loadInitial, which adds the cached ad (or asks the UI to load one) and a first
 * small page. loadMore appends later pages, guarded by initialLoading, the loading-more flag and
 * the offset sentinel. Both loaders share offset, which each page response advances.
 * insertSetWpSuccessNativeAd places a late-arriving ad right after the info item.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.model.trim
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.SetWpSuccessNativeAd
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SetWpSuccessViewModel(application: Application, private val wallpapersRepository: WallpapersRepository) :
    AndroidViewModel(application) {

    /**
     * Paging position taken from the last successful response; becomes NO_MORE_DATA when a
     * response has no offset, which stops loadMore.
     */
    private var offset = 0

    private val _onItemClickWallpaperEvent = MutableLiveData<Event<Wallpaper>>()
    val onItemClickWallpaperEvent: LiveData<Event<Wallpaper>>
        get() = _onItemClickWallpaperEvent

    private val _feedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: LiveData<List<FeedItem>>
        get() = _feedItems

    /**
     * Holds what trim() returned on the previous page load; these are added back after the current
     * list before the next page is appended.
     */
    private val trimmedFeedItems: MutableList<FeedItem> = mutableListOf()

    private val _loadingMore = MutableLiveData<Boolean>()

    private val _loadSetWpSuccessNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadSetWpSuccessNativeAdEvent: LiveData<Event<Unit>>
        get() = _loadSetWpSuccessNativeAdEvent

    /**
     * Set while the first page loads so loadMore cannot start a second request with the same
     * offset.
     */
    private var initialLoading = false

    init {
        // Show the success info item right away, then load the rest
        _feedItems.value = mutableListOf<FeedItem>().apply {
            add(SetWpSuccessInfoItem)
        }
        loadInitial()
    }

    private fun loadInitial(): Job {
        return viewModelScope.launch {
            initialLoading = true
            val newFeedItems = mutableListOf<FeedItem>()

            // Copies the current list so the info item set in init stays first.
            _feedItems.value?.let {
                newFeedItems.addAll(it)
            }

            if (!isRemoveAD()) {
                val ad = SetWpSuccessNativeAd.ad
                if (ad is NativeAd) {
                    newFeedItems.add(SetWpSuccessNativeAdItem(ad))
                } else {
                    // No ad is cached yet, so the observer is asked to load one;
                    // insertSetWpSuccessNativeAd can add it later.
                    _loadSetWpSuccessNativeAdEvent.value = Event(Unit)
                }
            }

            loadNewFeedItems(INITIAL_WALLPAPER_PAGE_SIZE).also {
                if (it.isNotEmpty()) {
                    newFeedItems.addAll(it)
                }
            }
            _feedItems.value = newFeedItems
            initialLoading = false
        }
    }

    private suspend fun CoroutineScope.loadNewFeedItems(
        pageSize: Int = WALLPAPER_PAGE_SIZE
    ): List<FeedItem> {
        // The three repository calls run concurrently; all finish before any result is used.
        val wallpaperResult = async {
            wallpapersRepository.getRecommendWallpapers(offset, pageSize)
        }
        val wpHistory = async {
            wallpapersRepository.getWallpapersHistory()
        }
        val wpLiked = async {
            wallpapersRepository.getLikedWallpapers()
        }
        val wpHistoryValue = wpHistory.await()
        val wallpaperResultValue = wallpaperResult.await()
        val wpLikedValue = wpLiked.await()
        if (wallpaperResultValue is Result.Success) {
            val wpFeedResp = wallpaperResultValue.data
            // The offset is updated even when sections is null, in which case an empty list is
            // returned.
            offset = wpFeedResp.offset ?: NO_MORE_DATA
            wpFeedResp.sections?.let {
                return generateDisposeAfterFeedItemList(it, wpHistoryValue, wpLikedValue, supportParallax)
            }
        }
        return listOf()
    }

    fun insertSetWpSuccessNativeAd() {
        val feedItemList = _feedItems.value ?: return
        // Returns early if an ad item is already in the feed, so repeated calls add at most one.
        val existFeedItems = feedItemList.filterIsInstance<SetWpSuccessNativeAdItem>()
        if (existFeedItems.isNotEmpty()) {
            return
        }

        val nativeAd = SetWpSuccessNativeAd.ad
        if (nativeAd is NativeAd) {
            // Attach Native Ad to Feed
            var insertPosition = feedItemList.indexOfFirst { it is SetWpSuccessInfoItem }
            if (insertPosition >= 0) {
                insertPosition += 1
                if (insertPosition >= feedItemList.size) {
                    insertPosition = feedItemList.size
                }
            } else {
                // No info item: insert at the top
                insertPosition = 0
            }
            val newList = mutableListOf<FeedItem>().apply {
                addAll(feedItemList)
                add(insertPosition, SetWpSuccessNativeAdItem(nativeAd))
            }
            _feedItems.value = newList
        }
    }

    fun loadMore() {
        // Skips while the first page or another page is loading, or when paging has ended.
        if (initialLoading || _loadingMore.value == true || offset == NO_MORE_DATA) {
            return
        }
        _loadingMore.value = true
        // add loading item for loading more
        _feedItems.value?.let {
            // The loading item is only shown when the feed already has items.
            if (it.isNotEmpty()) {
                val ret = mutableListOf<FeedItem>().apply {
                    addAll(it)
                    add(FeedLoadingMore)
                }
                _feedItems.value = ret
            }
        }
        viewModelScope.launch {
            val newFeedItems = loadNewFeedItems()
            val ret = _feedItems.value?.let {
                // If the feed is empty when the page arrives, the new items become the whole feed.
                if (it.isEmpty()) {
                    newFeedItems
                } else {
                    // minus drops the first FeedLoadingMore, removing the loading item added
                    // above.
                    val combine = it.minus(FeedLoadingMore) + trimmedFeedItems
                    val combineMutableList = combine.toMutableList()
                    combineMutableList.append(newFeedItems)
                    trimmedFeedItems.clear()
                    trimmedFeedItems.addAll(combineMutableList.trim())
                    combineMutableList
                }
            } ?: newFeedItems
            _feedItems.value = ret
            // Cleared only after the new list is published, so a scroll during the fetch cannot
            // start another load.
            _loadingMore.value = false
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Resets the flag as the ViewModel is cleared.
        initialLoading = false
    }

    fun onItemClick(wallpaper: Wallpaper) {
        // Each click posts a new Event for the observer.
        _onItemClickWallpaperEvent.value = Event(wallpaper)
    }

    fun replace(position: Int, item: FeedItem) {
        _feedItems.value?.let { existItems ->
            if (position in existItems.indices) {
                val feedItems = mutableListOf<FeedItem>().apply {
                    addAll(existItems)
                    this[position] = item
                }
                _feedItems.value = feedItems
            }
        }
    }

    companion object {

        private const val TAG = "SetWpSuccessViewModel"

        private const val NO_MORE_DATA = -1

        /**
         * The first page is smaller than later pages of WALLPAPER_PAGE_SIZE.
         */
        private const val INITIAL_WALLPAPER_PAGE_SIZE = 6

        private const val WALLPAPER_PAGE_SIZE = 30

        /**
         * Computed once when the companion object loads and passed to every feed item build.
         */
        val supportParallax = GyroscopeOrientationProvider.hasRequiredSensor(WallpaperApplication.context)
    }
}
