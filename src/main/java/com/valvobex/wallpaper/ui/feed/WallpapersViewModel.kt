/*
 * Drives a paged wallpaper feed for one page and publishes the list, the loading and error flags,
 * and one-shot navigation events as LiveData. Construction starts the first load. loadNewFeedItems
 * fetches a page of wallpapers together with the download history and the liked list, turns the
 * sections into feed items and advances the shared offset. loadMore adds later pages onto the
 * current list and stops once the offset holds the no-more-data sentinel. The other methods
 * republish the list after subscription, history or liked changes, and turn clicks into events.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.util.isPackageInstalled
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.model.trim
import com.valvobex.wallpaper.data.model.updateMysteryWallpaperForSubscribe
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportHomePageNaviClick
import com.valvobex.wallpaper.ui.subscribe.hasSubscribeStateChange
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class WallpapersViewModel(
    private val page: String,
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {

    private companion object {

        private const val TAG = "WallpapersViewModel"
        /**
         * Sentinel stored in offset when a response carries no offset; loadMore refuses to run
         * once offset holds it.
         */
        private const val NO_MORE_DATA = -1
        private const val WALLPAPER_PAGE_SIZE = 30
        private const val KEY_PROMOTION_SELECTION = "key_promotion_selection"

        // 手机硬件是否支持重力感应
        private val supportParallax = GyroscopeOrientationProvider.hasRequiredSensor(
            WallpaperApplication.context
        )
    }

    /**
     * Set by setRefreshWallpaperFlag and cleared by refreshWallpaperState, so history and liked
     * state are reloaded only after a change has been signalled.
     */
    private var _refreshWallpaperFlag = false
    /**
     * Start position passed to getWallpapers. Each successful response replaces it; a failed
     * response leaves it as it was.
     */
    private var offset = 0
    private val _items = MutableLiveData<List<FeedItem>>()
    val feeds: LiveData<List<FeedItem>> = _items

    /**
     * Holds what trim() returned for the latest list. loadMore puts these items back after the
     * current feed before appending the next page; every successful initial load and every
     * loadMore over a non-empty feed clears and refills it.
     */
    private val trimmedFeedItems = ArrayList<FeedItem>()

    // 首次进入加载壁纸
    private val _initialLoading = MutableLiveData<Boolean>()
    val initialLoading: LiveData<Boolean> = _initialLoading

    // 加载更多壁纸
    private val _loadingMore = MutableLiveData<Boolean>()

    // 发生错误（网络）
    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = _error

    // 用户主动触发重试
    private val _retryEvent = MutableLiveData<Event<Unit>>()
    val retryEvent: LiveData<Event<Unit>> = _retryEvent

    private val _showWallpaperDetailEvent = MutableLiveData<Event<Wallpaper>>()
    val showWallpaperDetailEvent: LiveData<Event<Wallpaper>> = _showWallpaperDetailEvent

    private val _openGooglePlayerPageEvent = MutableLiveData<Event<Pair<String, String>>>()
    val openGooglePlayerPageEvent: LiveData<Event<Pair<String, String>>> =
        _openGooglePlayerPageEvent

    private val _openTargetAppEvent = MutableLiveData<Event<String>>()
    val openTargetAppEvent: LiveData<Event<String>> = _openTargetAppEvent

    private val _switchMainTabEvent = MutableLiveData<Event<Int>>()
    val switchMainTabEvent: LiveData<Event<Int>> = _switchMainTabEvent

    init {
        loadInitial()
    }

    /**
     * The three requests run concurrently in the caller's scope and all are awaited before
     * branching. A failed wallpaper result or null sections yields an empty list, which
     * loadInitial treats as an error.
     */
    private suspend fun loadNewFeedItems(scope: CoroutineScope): List<FeedItem> {
        val wallpapersDeferred = scope.async {
            wallpapersRepository.getWallpapers(page, offset, WALLPAPER_PAGE_SIZE)
        }
        // 获取下载历史
        val historyDeferred = scope.async {
            wallpapersRepository.getWallpapersHistory()
        }
        // 获取喜欢列表
        val likedDeferred = scope.async {
            wallpapersRepository.getLikedWallpapers()
        }
        val history = historyDeferred.await()
        val wallpapers = wallpapersDeferred.await()
        val favorite = likedDeferred.await()
        if (wallpapers is Result.Success) {
            val data = wallpapers.data
            // For example, a response offset of 60 makes the next loadMore request from 60; a null
            // offset stores -1 and ends paging.
            offset = data.offset ?: NO_MORE_DATA
            val sections = data.sections ?: return emptyList()
            return generateDisposeAfterFeedItemList(
                sections,
                history,
                favorite,
                supportParallax
            )
        } else {
            return emptyList()
        }
    }

    fun loadInitial() {
        // Once the feed has items, further calls do nothing, so only an empty feed is ever
        // reloaded here.
        if (feeds.value?.isNotEmpty() == true) {
            // 已经有数据了，不需要重复加载
            return
        }
        _initialLoading.value = true
        viewModelScope.launch {
            // The promotion feed is awaited before the wallpaper requests start, so on the home
            // page the two fetches run one after the other.
            val promotionFeed = if (page == "home") {
                wallpapersRepository.getPromotionFeedItem()
            } else {
                // 非首页不显示精选推荐
                PromotionFeed("", listOf())
            }
            val newItems = loadNewFeedItems(this).toMutableList()
            // On an empty result, feeds is left unchanged and only the error flag is raised, so
            // the empty-feed guard still lets a later call load again.
            if (newItems.isEmpty()) {
                _error.value = true
                _initialLoading.value = false
            } else {
                trimmedFeedItems.clear()
                // trim() runs before the promotion rows are inserted, so the stored items never
                // include them.
                trimmedFeedItems.addAll(newItems.trim())
                if (page == "home") {
                    val selection = promotionFeed.contents
                    if (selection != null && selection.isNotEmpty()) {
                        val oldFeeds = mutableListOf<FeedItem>()
                        for (section in newItems) {
                            if (section is SectionItem &&
                                section.key != KEY_PROMOTION_SELECTION &&
                                section !is PromotionFeed
                            ) {
                                oldFeeds.add(section)
                            }
                        }
                        // Only on the home page with non-empty contents: a header SectionItem
                        // keyed KEY_PROMOTION_SELECTION and then the PromotionFeed itself go in at
                        // index 0.
                        newItems.addAll(
                            0, listOf(
                                SectionItem(KEY_PROMOTION_SELECTION, promotionFeed.title),
                                promotionFeed
                            )
                        )
                    }
                }
                _items.value = newItems
                _initialLoading.value = false
            }
        }
    }

    fun loadMore() {
        // Skips the call while either load is running or after the last page. Both flags are set
        // and checked on the main thread, so a repeated scroll callback cannot start a second
        // request.
        if (_initialLoading.value == true || _loadingMore.value == true || (offset == NO_MORE_DATA)) {
            return
        }
        _loadingMore.value = true
        if (!feeds.value.isNullOrEmpty()) {
            // The FeedLoadingMore marker is shown as a footer while the page loads; it is removed
            // again when the rebuilt list is built.
            _items.value = feeds.value!! + FeedLoadingMore
        }
        viewModelScope.launch {
            var newItems = loadNewFeedItems(this)
            if (!feeds.value.isNullOrEmpty()) {
                // The new list is the current feed without the marker, then the stored trimmed
                // items, then the new page added with append. With an empty feed, the new page
                // replaces it directly; a failed page adds nothing.
                val updated = (feeds.value!! - FeedLoadingMore + trimmedFeedItems).toMutableList()
                updated.append(newItems)
                trimmedFeedItems.clear()
                trimmedFeedItems.addAll(updated.trim())
                newItems = updated
            }
            _items.value = newItems
            _loadingMore.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only native ad items still in the current list are destroyed when the ViewModel is
        // cleared.
        feeds.value?.forEach { item ->
            when (item) {
                is NativeItem -> {
                    item.destroy()
                }
                else -> Unit
            }
        }
    }

    /**
     * 订阅状态变化（消除广告和支持限时解锁）
     */
    fun refreshSubscribeStateForFeedItem() {
        // Continues only when the subscription state has changed and ads are now removed.
        if (!hasSubscribeStateChange()) {
            return
        }
        if (!isRemoveAD()) {
            return
        }
        val feedItems = _items.value ?: return
        try {
            // filter builds a new list without native ads and their placeholders. Mystery
            // wallpapers are updated on that copy before it is published; any exception is
            // swallowed and the old list stays.
            val newFeedItems =
                feedItems.filter { !(it is NativeItem || it is NativeItemPlaceholder) }
            newFeedItems.updateMysteryWallpaperForSubscribe()
            _items.value = newFeedItems
        } catch (e: Exception) {
            // empty
        }
    }


    fun refreshWallpaperState() {
        if (!_refreshWallpaperFlag) {
            // 没有发生壁纸变化的时候不需要刷新
            return
        }
        // The flag is cleared before the coroutine starts, so a second call made before it
        // finishes returns at once.
        _refreshWallpaperFlag = false
        viewModelScope.launch {
            val items = feeds.value ?: return@launch
            if (items.isEmpty()) {
                return@launch
            }
            // Unlike loadNewFeedItems, these two fetches run one after the other; a failed result
            // skips only its own update.
            val history = wallpapersRepository.getWallpapersHistory()
            val favorite = wallpapersRepository.getLikedWallpapers()
            if (history is Result.Success) {
                items.updateStateFromHistory(history.data)
            }
            if (favorite is Result.Success) {
                items.updateStateFromLiked(favorite.data)
            }
            // The same list instance is assigned again, and setValue still notifies active
            // observers, so the updated states are redrawn.
            _items.value = items
        }
    }

    fun retry() {
        _error.value = false
        _retryEvent.value = Event(Unit)
    }

    fun showDetail(wallpaper: Wallpaper) {
        _showWallpaperDetailEvent.value = Event(wallpaper)
    }

    fun setRefreshWallpaperFlag() {
        _refreshWallpaperFlag = true
    }

    fun replace(position: Int, item: FeedItem) {
        val list = _items.value ?: return
        // Positions outside the list are ignored. The copy gives observers a new list instance
        // rather than the one they already hold.
        if (position < 0 || position >= list.size) {
            return
        }
        val newList = ArrayList(list)
        newList[position] = item
        _items.value = newList
    }

    fun clickFeedPromotionItem(item: PromotionItem, position: Int) {
        // Type 1 opens the app if it is installed, otherwise the Play page when refer is
        // non-empty, and does nothing if neither applies; the reported tag is the applicationId
        // either way. Type 0 switches the main tab to item.select. Any other type only reports
        // "unKnown".
        val tag = when (item.type) {
            1 -> {
                val applicationId = item.applicationId
                if (applicationId.isNotEmpty()) {
                    val pm = WallpaperApplication.context.packageManager
                    if (isPackageInstalled(applicationId, pm)) {
                        // 跳转目标应用
                        _openTargetAppEvent.value = Event(item.applicationId)
                    } else {
                        if (item.refer.isNotEmpty()) {
                            // 跳转google player
                            _openGooglePlayerPageEvent.value =
                                Event(Pair(item.applicationId, item.refer))
                        }
                    }
                }
                item.applicationId
            }
            0 -> {
                // 切换
                _switchMainTabEvent.value = Event(item.select)
                item.select.toString()
            }
            else -> "unKnown"
        }
        // The position is reported 1-based: position 0 is sent as n = 1.
        reportHomePageNaviClick(
            bundleOf(
                "n" to position + 1,
                "target" to tag
            )
        )
    }
}
