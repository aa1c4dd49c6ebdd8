/*
 * Loads the user's DIY wallpapers into a feed list and hands loading state, the list and one-shot
 * events to the UI through LiveData. getDiyList builds the list and may splice in a native ad,
 * while insertMyWallpaperNativeAd adds a late-loaded ad to the list already posted. The Boolean
 * paired with the list is true for a fresh load and false for an ad-only update.
 */
package com.valvobex.wallpaper.ui.my.diy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.misc.ad.MyWallpapersNativeAd
import com.valvobex.wallpaper.ui.diy.resource.DiyResources
import com.valvobex.wallpaper.ui.my.findMyWallpaperNativeAdPos
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyDiyViewModel : ViewModel() {

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _emptyListEvent = MutableLiveData<Event<Unit>>()
    val emptyListEvent: LiveData<Event<Unit>> = _emptyListEvent

    private val _diyListEvent = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val diyListEvent: LiveData<Pair<MutableList<FeedItem>, Boolean>> = _diyListEvent

    private val _loadMyWallpaperNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadMyWallpaperNativeAdEvent: LiveData<Event<Unit>> = _loadMyWallpaperNativeAdEvent

    /**
     * Loading is cleared on both the empty and the non-empty path, so an observer never stays in
     * the loading state once the query returns.
     */
    fun getDiyList(): Job = viewModelScope.launch {
        _dataLoading.value = true
        val diyList = DiyResources.queryAll()
        if (diyList.isEmpty()) {
            _dataLoading.value = false
            _emptyListEvent.value = Event(Unit)
            return@launch
        }
        val feedList = mutableListOf<FeedItem>()
        feedList.addAll(diyList)
        // With ads enabled but no NativeAd cached, the list is posted without an ad and the event
        // asks the UI to load one, which insertMyWallpaperNativeAd can then place.
        if (!isRemoveAD()) {
            val nativeAd = MyWallpapersNativeAd.ad
            if (nativeAd is NativeAd) {
                feedList.add(feedList.findMyWallpaperNativeAdPos(), NativeItem(nativeAd))
            } else {
                _loadMyWallpaperNativeAdEvent.value = Event(Unit)
            }
        }
        _dataLoading.value = false
        _diyListEvent.value = Pair(feedList, true)
    }

    fun insertMyWallpaperNativeAd() {
        var diyList = _diyListEvent.value ?: return
        // At most one ad is added, and only when the list has no NativeItem yet. The same list
        // object is changed in place and posted again with false, even when no ad was available to
        // insert.
        if (diyList.first.filterIsInstance<NativeItem>().size < 1) {
            val nativeAd = MyWallpapersNativeAd.ad
            if (nativeAd is NativeAd) {
                diyList.first.add(
                    diyList.first.findMyWallpaperNativeAdPos(),
                    NativeItem(nativeAd)
                )
            }
            _diyListEvent.value = Pair(diyList.first, false)
        }
    }

    companion object {
        private const val TAG = "MyDiyViewModel"
    }
}
