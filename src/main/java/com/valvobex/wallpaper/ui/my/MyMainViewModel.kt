/*
 * Carries navigation requests from the My pages to their observers. Each public function wraps its
 * argument in a new Event and sets it on a private MutableLiveData, and only read-only LiveData
 * views are exposed. Because the functions assign value directly, they must be called on the main
 * thread.
 */
package com.valvobex.wallpaper.ui.my

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

class MyMainViewModel(
  application: Application
) : AndroidViewModel(application) {

  private val _openWallpaperDetailsEvent = MutableLiveData<Event<OpenDetailsData>>()
  val openWallpaperDetailsEvent: LiveData<Event<OpenDetailsData>> = _openWallpaperDetailsEvent

  private val _openWallpaperFeedEvent = MutableLiveData<Event<Int>>()
  val openWallpaperFeedEvent: LiveData<Event<Int>> = _openWallpaperFeedEvent

  private val _openDiyActionEvent = MutableLiveData<Event<Int>>()
  val openDiyActionEvent: LiveData<Event<Int>> = _openDiyActionEvent

  private val _openDiyDetailsEvent = MutableLiveData<Event<DiyWallpaper>>()
  val openDiyDetailsEvent: LiveData<Event<DiyWallpaper>> = _openDiyDetailsEvent

  fun openDetails(data: OpenDetailsData) {
    _openWallpaperDetailsEvent.value = Event(data)
  }

  fun openDiyWallpaperDetails(diyWallpaper: DiyWallpaper) {
    _openDiyDetailsEvent.value = Event(diyWallpaper)
  }

  /**
   * The state Int is passed through unchanged; its meaning is left to the observer.
   */
  fun toDiyAction(state: Int) {
    _openDiyActionEvent.value = Event(state)
  }

  fun toWallpaperFeed(useType: Int) {
    _openWallpaperFeedEvent.value = Event(useType)
  }
}
