/*
 * Backs the wallpaper detail screen: UI actions call its methods, and it answers through one-shot
 * Event LiveData that the screen observes for dialogs, navigation, ads and errors. In the coin
 * flow, onItemClick or tryUnlockByCoin sets a pending flag and emits a checkout or
 * not-enough-coins dialog event, and executePendingActions re-runs that check when the screen
 * resumes. startUnlockByCoin then spends the coins and marks the wallpaper unlocked. The mystery
 * flow sets unlocking in tryMysteryTargetWallpaper and clears it in tryMysteryUnLockSuccess.
 * Network-dependent actions first pass requireNetworkConnected, which emits connectionErrorEvent
 * on failure.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.valvobex.ad.listener.AdListener
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeAd
import com.valvobex.wallpaper.misc.ad.UnlockedSuccessEnterAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.coinExtra
import com.valvobex.wallpaper.misc.report.extra
import com.valvobex.wallpaper.misc.report.reportVipUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailCoinUnlockClick
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAsClick
import com.valvobex.wallpaper.misc.report.reportWallpaperUnlock
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragmentArgs
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragmentArgs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WallpaperDetailViewModel
constructor(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    companion object {
        private const val TAG = "WallpaperDetailViewMode"
    }

    private val _playVideoEvent = MutableLiveData<Event<Unit>>()

    val playVideoEvent: LiveData<Event<Unit>>
        get() = _playVideoEvent

    val coinsBalance = wallpapersRepository.observerCoinsBalance()

    private val _navigateToSetasEvent = MutableLiveData<Event<Unit>>()

    val navigateToSetasEvent: LiveData<Event<Unit>>
        get() = _navigateToSetasEvent

    private val _unlockSuccessfulEvent = MutableLiveData<Event<Unit>>()

    val unlockSuccessfulEvent: LiveData<Event<Unit>>
        get() = _unlockSuccessfulEvent

    private val _curWallpaper = MutableLiveData<Wallpaper>()

    val curWallpaper: LiveData<Wallpaper>
        get() = _curWallpaper

    var isReCreateUnlockedPager = false
    private val _showUnlockSuccessPagerEvent = MutableLiveData<Event<Boolean>>()
    val showUnlockSuccessPagerEvent: LiveData<Event<Boolean>>
        get() = _showUnlockSuccessPagerEvent

    // Read once when the ViewModel is built and true only when the remote value is exactly "1"; it
    // decides whether a coin unlock shows the success page and whether the unlocked ad is
    // preloaded.
    private val hasShowUnlockedConfirm =
        RemoteConfig.getString("unlock_success_page") == "1"

    private val _subscribed = MutableLiveData<Boolean>()

    // distinctUntilChanged means repeated refreshSubscriptionState calls with the same result do
    // not notify observers again.
    val subscribed: LiveData<Boolean> = _subscribed.distinctUntilChanged()

    private val _mysteryUnLockWallpaperEvent = MutableLiveData<Event<Wallpaper>>()

    val mysteryUnLockWallpaperEvent: LiveData<Event<Wallpaper>>
        get() = _mysteryUnLockWallpaperEvent

    private val _mysteryAnimCompleteEvent = MutableLiveData<Event<Unit>>()

    val mysteryAnimCompleteEvent: LiveData<Event<Unit>>
        get() = _mysteryAnimCompleteEvent

    // Set to true when a mystery unlock starts waiting for its ad; @Volatile makes the write
    // visible to code reading it from other threads.
    @Volatile
    internal var isUnLockMysteryWallpaperWaitAd = false
    private val _unlocking = MutableLiveData(false)

    val unlocking: LiveData<Boolean>
        get() = _unlocking

    private val _unlockAllEvent = MutableLiveData<Event<Unit>>()

    val unlockAllEvent: LiveData<Event<Unit>>
        get() = _unlockAllEvent

    internal var source = "w_detail"

    private val _showCoinsNotEnoughDialogEvent = MutableLiveData<Event<CoinsNotEnoughDialogFragmentArgs>>()
    val showCoinsNotEnoughDialogEvent: LiveData<Event<CoinsNotEnoughDialogFragmentArgs>>
        get() = _showCoinsNotEnoughDialogEvent

    private val _showCoinsCheckoutDialogEvent = MutableLiveData<Event<CoinsCheckoutDialogFragmentArgs>>()
    val showCoinsCheckoutDialogEvent: LiveData<Event<CoinsCheckoutDialogFragmentArgs>>
        get() = _showCoinsCheckoutDialogEvent

    // The result when returning from wallpaper unlock page (or dialog).
    private val _unlockByCoinsPending = MutableLiveData<Boolean>()

    // Set to true in both branches of tryUnlockByCoin, so the check runs again after the dialog
    // closes.
    val unlockByCoinsPending: LiveData<Boolean>
        get() = _unlockByCoinsPending

    internal var waitingToPlayVideo = false

    private val _showBottomAdEvent = MutableLiveData<Event<Unit>>()

    val showBottomAdEvent: LiveData<Event<Unit>>
        get() = _showBottomAdEvent

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()

    val connectionErrorEvent: LiveData<Event<Unit>>
        get() = _connectionErrorEvent


    fun clearUnlockByCoinsPending() {
        _unlockByCoinsPending.value = false
    }

    // Clears the flag before re-checking, so a call that returns early leaves nothing pending.
    // Example: a balance of 30 and a cost of 50 shows the not-enough dialog. If the user returns
    // with 60, this call shows the checkout dialog and sets the flag again.
    fun executePendingActions(context: Context) {
        if (_unlockByCoinsPending.value == true) {
            _unlockByCoinsPending.value = false
            // Re-check for unlock status using the local cache.
            tryUnlockByCoin(context)
        }
    }

    fun hasMysteryWallpaperUnLock(): Boolean {
        // True only while the current wallpaper has its mystery-unlock flag and an unlock is in
        // progress.
        return curWallpaper.value?.hasMysteryAndUnlock == true && unlocking.value == true
    }

    fun tryMysteryTargetWallpaper(context: Context, wallpaper: Wallpaper) {
        val applicationContext = context.applicationContext
        if (!requireNetworkConnected(applicationContext)) {
            return
        }
        // Marks the unlock as running before the event goes out, so tryUnlockByCoin ignores taps
        // until tryMysteryUnLockSuccess clears it.
        setUnlocking(true)
        isUnLockMysteryWallpaperWaitAd = true
        _mysteryUnLockWallpaperEvent.value = Event(wallpaper)
    }

    fun tryMysteryUnLockSuccess() {
        val curWallpaper = curWallpaper.value ?: return
        // Reward coins are saved only when the count is positive.
        if (curWallpaper.lock.rewardCoin > 0) {
            wallpapersRepository.saveCoins(curWallpaper.lock.rewardCoin)
        }
        curWallpaper.run {
            // Passes 4 here, where the coin path in startUnlockByCoin passes 2.
            state.updateUnlockedBy(4)
            onWallpaperUnlocked(curWallpaper)
        }
        // The same instance was changed in place; assigning it again makes LiveData dispatch it to
        // observers once more.
        _curWallpaper.value = curWallpaper
        setUnlocking(false)
        reportWallpaperUnlock(
            curWallpaper,
            source,
            "gift",
            coinCount = curWallpaper.lock.rewardCoin
        )
    }

    fun tryMysteryAnimEvent(isEnd: Boolean) {
        _mysteryAnimCompleteEvent.value = Event(Unit)
    }

    override fun onCleared() {
        DetailBottomNativeAd.removeAdListeners()
        isReCreateUnlockedPager = false
        super.onCleared()
    }

    fun setCurrentWallpaper(wallpaper: Wallpaper) {
        // Compares with Wallpaper's equals, so an equal wallpaper does not re-notify observers.
        if (_curWallpaper.value == wallpaper) {
            // Same wallpaper, nothing to update
            return
        }
        _curWallpaper.value = wallpaper
    }

    fun setUnlocking(unlocking: Boolean) {
        _unlocking.value = unlocking
    }

    fun onItemClick(context: Context) {
        if (!requireNetworkConnected(context))
            return

        val wallpaper = curWallpaper.value ?: return
        // Subscribers skip the lock. A wallpaper that is locked but not coin-unlockable does
        // nothing here.
        if (wallpaper.unlocked || isSubscribed()) {
            setAs(context)
        } else if (wallpaper.unlockByCoin) {
            tryUnlockByCoin(context)
        }
    }

    fun setAs(context: Context) {
        if (!requireNetworkConnected(context))
            return

        // The navigation event is sent before the null check, so it fires even without a current
        // wallpaper; only the report needs one.
        _navigateToSetasEvent.value = Event(Unit)

        val curWallpaper = curWallpaper.value ?: return
        reportWallpaperDetailPageSetAsClick(
            wallpaper = curWallpaper,
            source = source
        )
    }

    fun tryUnlockByCoin(context: Context) {
        // Ignored while an unlock is already running.
        if (_unlocking.value == true) return

        val applicationContext = context.applicationContext
        if (!requireNetworkConnected(applicationContext)) {
            return
        }

        val curWallpaper = curWallpaper.value ?: return
        // A balance that has not loaded yet counts as 0, so any cost above zero leads to the
        // not-enough dialog.
        val coins = coinsBalance.value ?: 0
        if (coins >= curWallpaper.lock.coinCount) {
            _unlockByCoinsPending.value = true
            _showCoinsCheckoutDialogEvent.value = Event(
                CoinsCheckoutDialogFragmentArgs(
                    balance = coins,
                    amount = curWallpaper.lock.coinCount,
                    wallpaper = curWallpaper,
                    extraBundle = coinExtra(coins, bundle = curWallpaper.extra(source))
                )
            )
        } else {
            _unlockByCoinsPending.value = true
            _showCoinsNotEnoughDialogEvent.value = Event(
                CoinsNotEnoughDialogFragmentArgs(
                    source = source,
                    balance = coins,
                    amount = curWallpaper.lock.coinCount - coins,
                    extraBundle = coinExtra(coins, bundle = curWallpaper.extra(source)),
                    wallpaper = curWallpaper
                )
            )
        }

        reportWallpaperDetailCoinUnlockClick(curWallpaper, source, coins)
    }

    private fun buyWallpaperWithCoin(wallpaper: Wallpaper) {
        wallpapersRepository.consumeCoins(wallpaper.lock.coinCount)
    }

    fun startUnlockByCoin(toSetasAfterUnlock: Boolean) {
        val curWallpaper = curWallpaper.value ?: return
        // Coins are spent before the unlock is recorded and before the UI is told.
        buyWallpaperWithCoin(curWallpaper)
        curWallpaper.state.updateUnlockedBy(2)
        onWallpaperUnlocked(curWallpaper)
        _curWallpaper.value = curWallpaper

        // With the success page enabled, only that page is shown and toSetasAfterUnlock is not
        // used.
        if (hasShowUnlockedConfirm) {
            _showUnlockSuccessPagerEvent.value = Event(true)
        } else {
            if (toSetasAfterUnlock) {
                _navigateToSetasEvent.value = Event(Unit)
            }
            _unlockSuccessfulEvent.value = Event(Unit)
        }

        reportWallpaperUnlock(
            curWallpaper, source, "coin",
            coinCount = curWallpaper.lock.coinCount,
            coinExtra(coinsBalance.value ?: 0)
        )
    }

    private fun onWallpaperUnlocked(wallpaper: Wallpaper) {
        // MainScope is not tied to this ViewModel, so the history save goes on even after
        // onCleared.
        MainScope().launch {
            wallpapersRepository.saveWallpaperHistory(wallpaper)
        }
    }

    fun playVideo() {
        // postValue lets this be called off the main thread. The other setters use value, which
        // must run on the main thread.
        _playVideoEvent.postValue(Event(Unit))
    }

    fun refreshSubscriptionState() {
        _subscribed.value = isSubscribed()
    }

    fun prepareBottomNativeBannerAd(activity: Activity) {
        // A cached ad is shown at once. Otherwise a listener shows it once loading finishes, and
        // onCleared removes all of the ad's listeners. Each uncached call adds another listener.
        if (DetailBottomNativeAd.hasCache()) {
            _showBottomAdEvent.value = Event(Unit)

        } else {
            DetailBottomNativeAd.apply {
                addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        _showBottomAdEvent.value = Event(Unit)
                    }
                })
                load(activity)
            }
        }
    }

    fun prepareLoadUnlockedAd(activity: Activity) {
        // Preloads only in the case where startUnlockByCoin would open the success page: page
        // enabled, wallpaper coin-locked and the balance covers the price.
        if (!hasShowUnlockedConfirm) {
            return
        }
        val curWallpaper = curWallpaper.value ?: return
        val coins = coinsBalance.value ?: 0
        if (curWallpaper.lockedByCoin && coins >= curWallpaper.lock.coinCount) {
            UnlockedSuccessEnterAd.load(activity)
        }
    }

    private fun requireNetworkConnected(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // Uses the application context so the check holds no reference to an Activity.
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }
        return true
    }

    fun blocking() { }

    fun unlockAll() {
        // Emitted before the null check, so the event fires even when the report is skipped.
        _unlockAllEvent.value = Event(Unit)

        val wallpaper = curWallpaper.value ?: return
        reportVipUnlockClick(
            "w_detail",
            wallpaper.extra(source)
        )
    }
}
