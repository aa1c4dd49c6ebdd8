/*
 * Loads the wallpaper history for the saved screen, syncs liked state into it and, unless ads are
 * removed, places a native ad in the list before posting it. getSavedWallpaper posts either an
 * empty-list event or the list paired with true, and fires a load event when no ad is ready.
 * insertMyWallpaperNativeAd later edits that same posted list in place and reposts it paired with
 * false.
 */
package com.valvobex.wallpaper.ui.my.saved

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.ui.my.findMyWallpaperNativeAdPos
import com.valvobex.wallpaper.ui.my.like.syncAllWallpaperLikedState
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WallpaperSavedViewModel internal constructor(
    private val wallpapersRepository: WallpapersRepository
) : ViewModel() {
    companion object {
        private const val TAG = "WallpaperSavedViewModel"
    }

    /**
     * Data loading indicator.
     */
    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * Empty list event.
     */
    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    val emptyListEvent: LiveData<Event<Unit>> = _emptyListEvent

    /**
     * Saved wallpapers data event.
     */
    private val _savedListEvent = MutableLiveData<Pair<List<FeedItem>, Boolean>>()
    val savedListEvent: LiveData<Pair<List<FeedItem>, Boolean>> = _savedListEvent

    /**
     *  MyWallpaper native ad loading event.
     */
    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>> = _loadMyWallpaperNativeAdEvent


    fun getSavedWallpaper() = viewModelScope.launch {
        _dataLoading.value = true
        val historyResult = wallpapersRepository.getWallpapersHistory()
        val wallpapers =
            if (historyResult is Result.Success) historyResult.data?.wallpapers else null
        // A failed result, a null body and an empty list all end the same way: loading turns off
        // and only the empty event fires.
        if (wallpapers.isNullOrEmpty()) {
            _dataLoading.value = false
            _emptyListEvent.value = Event(Unit)
            return@launch
        }
        // If fetching liked wallpapers fails, the history is still shown, just without synced
        // liked state.
        val likedResult = wallpapersRepository.getLikedWallpapers()
        if (likedResult is Result.Success) {
            likedResult.data?.let { wallpapers.syncAllWallpaperLikedState(it) }
        }
        val dataList: MutableList<FeedItem> = ArrayList<FeedItem>().apply {
            addAll(wallpapers)
        }
        if (!isRemoveAD()) {
            val ad = MyWallpapersNativeAd.ad
            if (ad is NativeAd) {
                dataList.add(dataList.findMyWallpaperNativeAdPos(), NativeItem(ad))
            } else {
                // With no ready ad the list is posted without one, and observers get this event to
                // request it.
                _loadMyWallpaperNativeAdEvent.value = Event(Unit)
            }
        }
        _dataLoading.value = false
        _savedListEvent.value = dataList to true
    }

    fun insertMyWallpaperNativeAd() {
        // The cast holds because getSavedWallpaper posts an ArrayList; nothing happens if no list
        // has been posted yet.
        val oldList = (_savedListEvent.value?.first ?: return) as MutableList<FeedItem>
        // Keeps at most one ad: a call after a successful insert finds one NativeItem and returns.
        val hasPutted = oldList.filterIsInstance<NativeItem>().size >= 1
        if (hasPutted) return
        val ad = MyWallpapersNativeAd.ad
        if (ad is NativeAd) {
            oldList.add(oldList.findMyWallpaperNativeAdPos(), NativeItem(ad))
        }
        // Reposted even if no ad was added; false marks this post as coming from here rather than
        // from getSavedWallpaper.
        _savedListEvent.value = oldList to false
    }
}
