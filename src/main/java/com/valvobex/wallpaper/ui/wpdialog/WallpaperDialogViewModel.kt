/*
 * Holds the wallpaper dialog's state and turns button taps into Event LiveData that the fragment
 * observes. setWallpaper has to be called first, since it fills wallpaper and title, and coinValue
 * and unlockByCoin are derived from wallpaper. download and unlock both check the network first
 * and emit connectionErrorEvent when offline. unlock either spends coins after a one-second delay,
 * marks the wallpaper unlocked, saves it to history and emits navigateToSetasEvent, or emits
 * navigateToCoinsCenterEvent when the balance is short. The unlocking flag guards against repeat
 * taps while that work runs.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.coinExtra
import com.valvobex.wallpaper.misc.report.extra
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailCoinUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAsClick
import com.valvobex.wallpaper.misc.report.reportWallpaperUnlock
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WallpaperDialogViewModel(
    private val wallpapersRepository: WallpapersRepository
    ) : ViewModel() {

    private val _wallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = _wallpaper

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * The mapped value only appears once wallpaper has been set. For example, a lock with
     * coinCount 30 gives 30.
     */
    private val _coinValue: LiveData<Int> = wallpaper.map { it.lock.coinCount }
    val coinValue: LiveData<Int> = _coinValue

    /**
     * This is true for any positive price, so a coinCount of 0 reads as not coin-locked.
     */
    private val _unlockByCoin: LiveData<Boolean> = wallpaper.map { it.lock.coinCount > 0 }
    val unlockByCoin: LiveData<Boolean> = _unlockByCoin

    private val _navigateToSetasEvent = MutableLiveData<Event<Unit>>()
    val navigateToSetasEvent: LiveData<Event<Unit>>
        get() = _navigateToSetasEvent

    /**
     * This starts false, and only unlock sets it true; it is reset when the unlock coroutine ends.
     */
    private val _unlocking = MutableLiveData(false)
    val unlocking: LiveData<Boolean> = _unlocking

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>>
        get() = _connectionErrorEvent

    private val _navigateToCoinsCenterEvent = MutableLiveData<Event<Bundle>>()
    val navigateToCoinsCenterEvent: LiveData<Event<Bundle>>
        get() = _navigateToCoinsCenterEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>>
        get() = _closeEvent

    /**
     * Deducts the wallpaper's full coin price, and it is called only from unlock after the balance
     * has been compared with that price.
     */
    private fun buyWallpaperWithCoin(wallpaper: Wallpaper) {
        wallpapersRepository.consumeCoins(wallpaper.lock.coinCount)
    }

    private fun onWallpaperUnlocked(wallpaper: Wallpaper) {
        // MainScope is not tied to this ViewModel, so clearing the ViewModel does not cancel the
        // history save.
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    /**
     * When offline this emits connectionErrorEvent and returns false, so callers can simply
     * return.
     */
    private fun requireNetworkConnected(context: Context): Boolean {
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context.applicationContext)
        if (!isNetworkAvailable) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }
        return true
    }

    fun close() {
        _closeEvent.value = Event(Unit)
    }

    fun download(context: Context) {
        if (!requireNetworkConnected(context)) return
        _navigateToSetasEvent.value = Event(Unit)
        // The navigation event fires even when no wallpaper is set; only the report depends on
        // one.
        _wallpaper.value?.let { reportWallpaperDetailPageSetAsClick(it, "daily_dialog") }
    }

    fun setWallpaper(wallpaper: Wallpaper) {
        _wallpaper.value = wallpaper
        // A null section title shows as an empty string rather than leaving title unset.
        _title.value = wallpaper.sectionItem.title ?: ""
    }

    fun unlock(context: Context) {
        // This rejects taps while an earlier unlock coroutine is still running.
        if (_unlocking.value == true) return
        if (!requireNetworkConnected(context)) return
        val wallpaper = _wallpaper.value ?: return
        // The balance is read as LiveData's current value, and an unloaded balance counts as 0.
        // With balance 50 and price 30 the unlock runs; with balance 20 the user is sent to the
        // coin center.
        val currentCoins = wallpapersRepository.observerCoinsBalance().value ?: 0
        if (currentCoins >= wallpaper.lock.coinCount) {
            _unlocking.value = true
            viewModelScope.launch {
                // Coins are spent only after this pause, and unlocking stays true for at least
                // that second.
                delay(1000)
                buyWallpaperWithCoin(wallpaper)
                // 2 marks the wallpaper as unlocked with coins
                wallpaper.state.updateUnlockedBy(2)
                onWallpaperUnlocked(wallpaper)
                // The same object is assigned again so that wallpaper, coinValue and unlockByCoin
                // observers see its updated state.
                _wallpaper.value = wallpaper
                _navigateToSetasEvent.value = Event(Unit)
                // currentCoins is the balance read before the deduction, so the report carries the
                // pre-purchase amount.
                reportWallpaperUnlock(
                    wallpaper,
                    source = "daily_dialog",
                    unlockBy = "coin",
                    coinCount = wallpaper.lock.coinCount,
                    coinExtra(currentCoins)
                )
            }.invokeOnCompletion {
                // The flag is cleared whether the coroutine finishes normally or is cancelled.
                _unlocking.value = false
            }
        } else {
            // The bundle comes from the wallpaper's extra with source "unlock".
            _navigateToCoinsCenterEvent.value = Event(wallpaper.extra(source = "unlock"))
        }
        // This click report runs on both branches, before the launched unlock finishes, with the
        // balance read at tap time.
        reportWallpaperDetailCoinUnlockClick(wallpaper, "daily_dialog", currentCoins)
    }
}
