/*
 * Drives the continuous check-in dialog: it picks the check-in task out of the repository's coin
 * tasks, tracks whether today's check-in is done, and turns a check-in tap into either a rewarded
 * ad or an immediate coin grant. Repository LiveData flows through map and switchMap chains into
 * the values the view observes, while one-shot UI actions go out as Event wrappers. With an ad
 * placement present, coins are saved only from onRewardEarned and the animator starts from
 * onAdClosed; without one, both happen at once. The ad listener is added in init and removed in
 * onCleared.
 */
package com.valvobex.wallpaper.ui.coins

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportCoinTaskClick
import kotlinx.coroutines.launch

class ContinuousCheckInViewModel constructor(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    private val _forceUpdate = MutableLiveData(false)
    /**
     * Re-runs each time _forceUpdate changes; when true it starts a background refresh, then
     * always returns the repository observation, with any non-success result turned into an empty
     * list.
     */
    private val tasks: LiveData<List<Task>> =
        _forceUpdate.switchMap { forceUpdate ->
            if (forceUpdate) {
                viewModelScope.launch {
                    wallpapersRepository.refreshCoinAcquisitionTasks()
                }
            }
            wallpapersRepository.observeCoinAcquisitionTasks().distinctUntilChanged().switchMap {
                unpackResult(it)
            }
        }
    val coinBalance = wallpapersRepository.observerCoinsBalance()

    // Asks for a rewarded ad only while today's check-in is still pending.
    private fun loadCheckInAdIfNecessary() {
        // A null time falls back to 0, which is never today, so a missing record also asks for an
        // ad fill.
        if (!DateUtils.isToday(continuousLastCheckInTime.value ?: 0)) {
            _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
        }
    }

    /**
     * Picks the first task that has subtasks, or null when none has any; the title and subtask
     * lists below then fall back to null and an empty list.
     */
    private val continuousCheckInTask = tasks.map {
        it.find { task ->
            !task.subTasks.isNullOrEmpty()
        }
    }

    private fun loadTasks() {
        _forceUpdate.value = true
    }
    val continuousCheckInTaskTitle =
        continuousCheckInTask.map {
            it?.title
        }

    val continuousCheckInSubTasks = continuousCheckInTask.map {
        it?.subTasks ?: listOf<Task>()
    }

    /**
     * A fresh LiveData is filled synchronously, so switchMap emits the unpacked list at once.
     */
    private fun unpackResult(result: Result<List<Task>>): MutableLiveData<List<Task>> {
        val liveData = MutableLiveData<List<Task>>()
        if (result is Result.Success) {
            liveData.value = result.data
        } else {
            liveData.value = emptyList()
        }
        return liveData
    }

    private val _fillContinuousCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillContinuousCheckInRewardedAdEvent: LiveData<Event<Unit>>
        get() = _fillContinuousCheckInRewardedAdEvent

    private val _hasContinuousCheckInAdCache = MutableLiveData<Boolean>()
    val hasContinuousCheckInAdCache: LiveData<Boolean> get() = _hasContinuousCheckInAdCache

    private val continuousLastCheckInTime =
        wallpapersRepository.observeLastContinuousCheckInTime()

    val continuousCheckedIn = continuousLastCheckInTime.map { lastCheckInTime ->
        DateUtils.isToday(lastCheckInTime)
    }

    val continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays()

    private val _continuousCheckInValue = MutableLiveData<Int>(0)
    val continuousCheckInValue: LiveData<Int> get() = _continuousCheckInValue

    private fun updateContinuousCheckInAdCacheStatus() {
        _hasContinuousCheckInAdCache.value = ContinuousCheckInRewardedAd.hasCache()
    }

    /**
     * Read once when the view model is built, so a placement that appears later is not seen here.
     */
    val hasContinuousCheckInRewardAdOid =
        ContinuousCheckInRewardedAd.hasOid()

    private val _showAdEvent = MutableLiveData<Event<Unit>>()
    val showAdEvent: LiveData<Event<Unit>> get() = _showAdEvent

    private val _startCheckedInAnimatorEvent = MutableLiveData<Event<Int>>()
    val startCheckedInAnimatorEvent: LiveData<Event<Int>> get() = _startCheckedInAnimatorEvent

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>> get() = _connectionErrorEvent

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> get() = _closeEvent

    private val continuousCheckInAdListener = object : RewardAdListener() {
        override fun onAdLoaded(oid: String) {
            updateContinuousCheckInAdCacheStatus()
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            onCheckedIn()
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            // Closing without a reward asks for a new ad fill; after a reward the animator starts
            // here instead of in continuousCheckIn.
            if (!rewardEarned) {
                _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
            } else {
                startCheckedInAnimator()
            }
        }

        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateContinuousCheckInAdCacheStatus()
        }
    }

    /**
     * The init block sits after every property, so the LiveData fields it touches already exist
     * when it runs.
     */
    init {
        loadTasks()
        updateContinuousCheckInAdCacheStatus()
        ContinuousCheckInRewardedAd.addAdListener(continuousCheckInAdListener)
    }

    fun close() {
        _closeEvent.value = Event(Unit)
    }

    fun continuousCheckIn(context: Context) {
        val applicationContext = context.applicationContext
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }
        // The day count is the subtask index: with 2 days done, the third subtask is chosen; if
        // days reaches the list size, getOrNull yields null and the method returns without
        // reporting the click.
        val days = continuousCheckInDays.value ?: 0
        val subTask =
            continuousCheckInTask.value?.subTasks?.getOrNull(days) ?: return
        // The value is stored before any ad is shown, because onCheckedIn later reads it from here
        // once the reward arrives.
        _continuousCheckInValue.value = subTask.value
        if (hasContinuousCheckInRewardAdOid) {
            _showAdEvent.value = Event(Unit)
        } else {
            onCheckedIn()
            startCheckedInAnimator()
        }
        reportCoinTaskClick("continuous_dialog", subTask.type, coinBalance.value ?: 0, null)
    }

    private fun onCheckedIn() {
        // Falls back to 0 coins if no subtask value was stored.
        val value = continuousCheckInValue.value ?: 0
        wallpapersRepository.saveCoins(value)
        wallpapersRepository.continuousCheckIn()
    }

    private fun startCheckedInAnimator() {
        _startCheckedInAnimatorEvent.value = Event(continuousCheckInDays.value ?: 0)
    }

    public override fun onCleared() {
        // Called when the view model is destroyed, so the ad object does not keep calling into a
        // dead listener.
        ContinuousCheckInRewardedAd.removeAdListeners()
    }

    fun refreshContinuousCheckInStatus() {
        // The refresh runs in a coroutine, so the ad check below may still see the previous last
        // check-in time.
        viewModelScope.launch {
            wallpapersRepository.refreshContinuousCheckInStatus()
        }
        loadCheckInAdIfNecessary()
        updateContinuousCheckInAdCacheStatus()
    }
}
