/*
 * Holds the state of the new-user coin reward screen. The reward amount is set from outside, and
 * claim() credits it through the repository, fires a one-shot animation event and records the
 * claim in shared preferences. coinBalance mirrors the balance the repository observes.
 */
package com.valvobex.wallpaper.ui.coins

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.reportNewUserRewardButtonClick
import kotlinx.coroutines.launch

class NewUserRewardViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {
    val coinBalance = wallpapersRepository.observerCoinsBalance()
    private val _rewardCount = MutableLiveData<Int>()
    private val _startAnimatorEvent = MutableLiveData<Event<Unit>>()
    val startAnimatorEvent: LiveData<Event<Unit>> = _startAnimatorEvent
    /**
     * Tag passed to the click report. It stays "unknown" unless the screen sets it before claim().
     */
    internal var source = "unknown"
    val hasBeingClaimEvent = MutableLiveData<Boolean>()
    private fun startCheckedInAnimator() {
        _startAnimatorEvent.value = Event(Unit)
    }

    fun claim() {
        // Guards against repeat taps: once the flag is true, later calls neither credit coins nor
        // report a click.
        if (hasBeingClaimEvent.value == true) return
        viewModelScope.launch {
            hasBeingClaimEvent.value = true
            // If setRewardValue has not run first, the coroutine ends here and no coins are saved.
            val reward = _rewardCount.value ?: return@launch
            wallpapersRepository.saveCoins(reward)
            startCheckedInAnimator()
            // The preference is written only after the coins are saved and the animation event is
            // posted.
            SPUtils.putBoolean(COIN_NEW_USER_REWARD_CLAIMED, true)
        }
        reportNewUserRewardButtonClick(source)
    }

    fun setRewardValue(value: Int) {
        _rewardCount.value = value
    }

    companion object {
        const val COIN_NEW_USER_REWARD_CLAIMED = "coin_new_user_reward_claimed"
    }
}
