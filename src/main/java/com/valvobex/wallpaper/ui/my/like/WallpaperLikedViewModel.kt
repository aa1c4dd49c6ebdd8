/*
 * Backs the liked-wallpapers screen. getLikedWallpaper reads liked wallpapers and history from the
 * repository, applies the history to the liked list, may insert one native ad, and posts the list
 * through likedListEvent, or posts emptyListEvent when nothing usable comes back. If no ad is
 * cached it asks the view to load one, and insertMyWallpaperNativeAd later re-posts the list with
 * it. changedLikedState toggles the wallpaper set through setCurrentWallpaper, reports the change
 * and persists it. A volatile flag records waiting for a rewarded ad and is cleared at creation
 * and in onCleared.
 */
package com.valvobex.wallpaper.ui.my.like

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.LikedWallpaperRewardedAd
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.misc.report.reportLikedWallpaper
import com.valvobex.wallpaper.ui.my.findMyWallpaperNativeAdPos
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WallpaperLikedViewModel(
    private val wallpapersRepository: WallpapersRepository
): ViewModel() {

    companion object {
        private const val TAG = "LikedViewModel"
    }

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    val emptyListEvent: LiveData<Event<Unit>> = _emptyListEvent

    private val _likedListEvent = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val likedListEvent: LiveData<Pair<MutableList<FeedItem>, Boolean>> = _likedListEvent

    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>> = _loadMyWallpaperNativeAdEvent

    private val _curWallpaper = MutableLiveData<Wallpaper>()
    val curWallpaper: LiveData<Wallpaper> = _curWallpaper

    private var isChangedLikedStateWorking: Boolean = false

    /**
     * Volatile so a read on another thread sees the latest write; only waitLikedAd and
     * closeWaitLikedAd change it.
     */
    @Volatile
    private var isWaitLikedRewardAd: Boolean = false
    init {
        closeWaitLikedAd()
    }

    private var report: WallpaperLikedReport? = null

    /**
     * Runs on a new MainScope instead of viewModelScope, so clearing the ViewModel does not cancel
     * the repository write. isDelete true removes the wallpaper from the liked store and false
     * saves it.
     */
    private fun changeLockLikedWallpaper(wallpaper: Wallpaper, isDelete: Boolean) = MainScope().launch {
        if (isDelete) {
            wallpapersRepository.deleteLikedWallpaper(wallpaper)
        } else {
            wallpapersRepository.saveLikedWallpaper(wallpaper)
        }
    }

    /**
     * Example: likedState 1 makes finalSelectedLiked true, so the state becomes 0, finish gets 0
     * and the wallpaper is deleted. likedState 0 gives state 1, finish(1) and a save. The local
     * state and callback are updated before the asynchronous persistence starts.
     */
    fun changedLikedState(finish: (Int) -> Unit) {
        if (isChangedLikedStateWorking) return
        isChangedLikedStateWorking = true
        // With no current wallpaper the guard is released and finish is never called.
        val wallpaper = _curWallpaper.value ?: run {
            isChangedLikedStateWorking = false
            return
        }
        // A non-zero liked state means the wallpaper is currently liked and gets unliked
        val finalSelectedLiked = wallpaper.state.likedState != 0
        wallpaper.state.syncLikeState(if (finalSelectedLiked) {
            0
        } else {
            1
        })
        isChangedLikedStateWorking = false
        finish(if (finalSelectedLiked) {
            0
        } else {
            1
        })
        // Nothing is reported until setLikeReport has supplied a report.
        report?.let { r ->
            reportLikedWallpaper(r.source, r.reason, r.total, wallpaper)
        }
        changeLockLikedWallpaper(wallpaper, finalSelectedLiked)
    }

    fun closeWaitLikedAd() {
        isWaitLikedRewardAd = false
    }

    /**
     * The Job is returned so callers can wait for or cancel the load. A failed or empty liked
     * result posts the empty event, while a failed history result only skips the sync.
     */
    fun getLikedWallpaper(): Job {
        return viewModelScope.launch {
            _dataLoading.value = true
            val likedRet = wallpapersRepository.getLikedWallpapers()
            val historyRet = wallpapersRepository.getWallpapersHistory()
            val serverWallpapers = if (likedRet is Result.Success) {
                likedRet.data?.wallpapers
            } else null
            if (serverWallpapers.isNullOrEmpty()) {
                _dataLoading.value = false
                _emptyListEvent.value = Event(Unit)
            } else {
                if (historyRet is Result.Success) {
                    historyRet.data?.let { serverWallpapers.syncAllLikedStateForUnlockState(it) }
                }
                val wallpapers = mutableListOf<FeedItem>()
                wallpapers.addAll(serverWallpapers)
                // When a cached native ad exists it is placed at findMyWallpaperNativeAdPos,
                // otherwise the load event asks the view to fetch one.
                if (!isRemoveAD()) {
                    (MyWallpapersNativeAd.ad as? NativeAd)?.let {
                        wallpapers.add(wallpapers.findMyWallpaperNativeAdPos(), NativeItem(it))
                    }
                      ?: run {
                          _loadMyWallpaperNativeAdEvent.value = Event(Unit)
                    }
                }
                _dataLoading.value = false
                // true marks a fresh load. insertMyWallpaperNativeAd re-posts a copy of this list with
                // false.
                _likedListEvent.value = Pair(wallpapers, true)
            }
        }
    }

    fun insertMyWallpaperNativeAd() {
        // Works on a copy of the already-posted list rather than mutating it in place.
        val wallpapers = _likedListEvent.value?.first?.toMutableList() ?: return
        // Keeps at most one native item. If the ad is still missing, the copy is re-posted
        // unchanged with false.
        if (wallpapers.filterIsInstance<NativeItem>().size >= 1)
            return
        (MyWallpapersNativeAd.ad as? NativeAd)?.let {
            wallpapers.add(wallpapers.findMyWallpaperNativeAdPos(), NativeItem(it))
        }
        _likedListEvent.value = Pair(wallpapers, false)
    }

    fun isWaitLikedAd(): Boolean {
        return isWaitLikedRewardAd
    }
    override fun onCleared() {
        super.onCleared()
        closeWaitLikedAd()
    }

    fun prepareLoadLikeAd(activity: Activity) {
        LikedWallpaperRewardedAd.load(activity)
    }

    fun setCurrentWallpaper(wallpaper: Wallpaper) {
        // Skips the post when the wallpaper is equal to the current one, so observers are not
        // notified again.
        if (_curWallpaper.value == wallpaper) return
        _curWallpaper.value = wallpaper
    }

    fun setLikeReport(report: WallpaperLikedReport) {
        this.report = report
    }

    fun waitLikedAd() {
        isWaitLikedRewardAd = true
    }
}
