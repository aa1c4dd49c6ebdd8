/*
 * Backs the wallpaper history screen. It turns the repository's observed history into a list and
 * an emptiness flag, and tracks a loading flag. It raises one-shot Event values that open a
 * wallpaper's detail or go to the feed. Construction starts a history refresh in viewModelScope,
 * and dataLoading stays true until that refresh returns.
 */
package com.valvobex.wallpaper.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class WallpapersHistoryViewModel(
  wallpapersRepository: WallpapersRepository,
) : ViewModel() {

    private val _dataLoading = MutableLiveData<Boolean>()
    val dataLoading: LiveData<Boolean> = _dataLoading

    /**
     * A non-Success result or a Success without wallpapers becomes an empty list. A failed load
     * therefore shows as empty, not as an error.
     */
    val items: LiveData<List<Wallpaper>> = wallpapersRepository.observeWallpapersHistory()
        .distinctUntilChanged()
        .map {
            (it as? Result.Success)?.data?.wallpapers ?: emptyList()
        }

    val empty: LiveData<Boolean> = items.map {
        it.isNullOrEmpty()
    }

    private val _showWallpaperDetailEvent = MutableLiveData<Event<Wallpaper>>()
    val showWallpaperDetailEvent: LiveData<Event<Wallpaper>> = _showWallpaperDetailEvent

    private val _toWallpapersFeedEvent = MutableLiveData<Event<Unit>>()
    val toWallpapersFeedEvent: LiveData<Event<Unit>> = _toWallpapersFeedEvent

    init {
        _dataLoading.value = true
        viewModelScope.launch {
            wallpapersRepository.refreshWallpapersHistory()
            _dataLoading.value = false
        }
    }

    fun showDetail(wallpaper: Wallpaper) {
        _showWallpaperDetailEvent.value = Event(wallpaper)
    }

    fun toWallpapersFeedFeed() {
        _toWallpapersFeedEvent.value = Event(Unit)
    }
}
