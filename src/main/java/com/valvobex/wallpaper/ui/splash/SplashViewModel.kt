/*
 * Runs splash startup: start launches a timer coroutine and a loading coroutine side by side on
 * viewModelScope, and whichever reaches notifyDataLoaded first ends the splash. The loader passes
 * push extras to the repository, then applies the ad config, runs blockTask and registers
 * subscription SKUs with billing. The timeout and adConfigSet flags let each coroutine see how far
 * the other got, so the timer still applies the ad config when loading has not reached that step.
 */
package com.valvobex.wallpaper.ui.splash

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.subscribe.observeSubscriptionState
import com.xm.play.billing.Billing
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository,
) : AndroidViewModel(application) {

    private val _dataLoading = MutableLiveData(false)
    val dataLoading: LiveData<Boolean> = _dataLoading

    private val _dataLoadComplete = MutableLiveData<Event<Unit>>()
    val dataLoadComplete: LiveData<Event<Unit>> = _dataLoadComplete

    /**
     * Caller sets this before start; the loader runs it only when the repository returns an ad
     * config.
     */
    var blockTask: (suspend () -> Unit)? = null

    private var timeout = false
    private var adConfigSet = false

    private suspend fun handlePushExtras(extras: Bundle?) {
        if (extras == null) {
            return
        }
        val pushType = extras.getString("push_type")
        val pushData = extras.getString("push_data")

        // Both values must be non-blank; a push carrying only one of them is ignored.
        if (!pushType.isNullOrBlank() && !pushData.isNullOrBlank()) {
            wallpapersRepository.onPushDataReceived(pushType, pushData)
        }
    }

    private suspend fun initSubs() {
        // A missing config or an empty SKU list skips billing setup entirely.
        wallpapersRepository.getSubsConfig()?.subs?.map { it.sku }?.takeIf { it.isNotEmpty() }?.let {
            Billing.billingRepository.addSkus(it, "subs")
            observeSubscriptionState(it)
        }
    }

    fun start(extras: Bundle?) {
        // A stored 0 falls back to SPLASH_DURATION_MAX, 8000 ms.
        RemoteConfig.getLong("splash_duration_max")
            .let { if (it == 0L) SPLASH_DURATION_MAX else it }
            .let { startDelayTask(it) }

        startLoadTask(extras)
    }

    // Finishes the splash once the maximum duration has passed, even if loading is still running
    private fun startDelayTask(duration: Long): Job = viewModelScope.launch {
        delay(duration)
        timeout = true
        if (adConfigSet) {
            notifyDataLoaded()
            return@launch
        }
        wallpapersRepository.getAdConfig()?.let {
            adConfigSet = true
            Ad.setAdConfig(it)
        }
        notifyDataLoaded()
    }

    private fun startLoadTask(extras: Bundle?): Job = viewModelScope.launch {
        _dataLoading.value = true

        listOf(
            async {
            },
            async {
                handlePushExtras(extras)
            },
        ).awaitAll()

        // If the timer already ended the splash, the rest of loading is skipped, including
        // blockTask and subscription setup.
        if (timeout) {
            return@launch
        }

        wallpapersRepository.getAdConfig()?.let {
            adConfigSet = true
            Ad.setAdConfig(it)
            blockTask?.invoke()
        }

        initSubs()

        notifyDataLoaded()
    }

    private fun isLoadIncomplete() = _dataLoadComplete.value == null

    private fun notifyDataLoaded() {
        _dataLoading.value = false
        // Both coroutines call this, so the null check means only the first call emits the
        // completion event.
        if (isLoadIncomplete()) {
            _dataLoadComplete.value = Event(Unit)
        }
    }

    companion object {
        const val SPLASH_DURATION_MAX = 8 * 1000L
    }
}
