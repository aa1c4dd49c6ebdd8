/*
 * Runs a coins-center screen. It loads coin tasks from the repository into an ordered list of
 * cards, keeps cache flags for four rewarded-ad slots, credits coins when a reward is earned and
 * animates the balance text. Each action method (watchAd, dailyCheckIn, continuousCheckIn) checks
 * the network and shows an ad. The ad's listener saves the coins and adds them to
 * _balancePendingValue. When the ad closes, the listener either offers a more-coins ad through
 * showWatchMoreAdDialogEvent, if one is cached, or ends the chain and animates the pending amount.
 * The UI must call fillAds with an activity before any ad can be cached.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.model.Destroyable
import com.valvobex.util.Log
import com.valvobex.util.NetworkUtils
import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.CoinsCenterNativeAd
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.GetCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.RewardAdListener
import com.valvobex.wallpaper.misc.report.reportCoinTaskClick
import com.valvobex.wallpaper.ui.subscribe.isCoinCenterVipTaskEnabled
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.launch

/**
 * Registers one listener on each of the four rewarded-ad objects in init and removes them in
 * onCleared, so each listener lives as long as the view model.
 */
class CoinsCenterViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    /**
     * Every change assigns a new list (loadTasks, insertCoinsCenterNativeAd, removeGuideItem); the
     * current list is never changed in place.
     */
    private val _items = MutableLiveData<List<CoinsCenterItem>>()
    val items: LiveData<List<CoinsCenterItem>> = _items

    /**
     * Its value can be null before the repository emits, which is why readers below fall back to
     * 0.
     */
    val coinBalance = wallpapersRepository.observerCoinsBalance()

    /**
     * Seeded once from whatever balance exists at construction; later changed by animator frames
     * and by refreshCoinBalance.
     */
    private val _coinBalanceText = MutableLiveData(coinBalance.value.toString())
    val coinBalanceText: LiveData<String> = _coinBalanceText
    private val coinBalanceAnimator = ValueAnimator()
    /**
     * Writes each intermediate integer of the running animation, so the text counts up frame by
     * frame.
     */
    private val coinBalanceUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        _coinBalanceText.value = animation.animatedValue.toString()
    }

    private val _unlockAllEvent = MutableLiveData<Event<Unit>>()
    val unlockAllEvent: LiveData<Event<Unit>> = _unlockAllEvent

    private val _hasWatchAdCache = MutableLiveData<Boolean>()
    val hasWatchAdCache: LiveData<Boolean> = _hasWatchAdCache

    /**
     * Set from the WATCH_AD task's value in loadTasks and stays 0 until the tasks arrive.
     */
    private var watchAdValue = 0

    private val watchAdListener = object : RewardAdListener() {
        // Showing an ad can change what is cached, so the flag is read again. The fill event is
        // raised here, and onAdClosed later branches on hasMoreAdCache.
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateAdCacheStatus()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdLoaded(oid: String) {
            updateAdCacheStatus()
        }

        // The coins are saved at once, but the visible balance waits: the amount goes into
        // _balancePendingValue. continuousEarnValue is set so that any more-coins ads in the chain
        // pay the same amount.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            wallpapersRepository.saveCoins(watchAdValue)
            _balancePendingValue += watchAdValue
            continuousEarnValue = watchAdValue
        }

        // With the reward earned and a more-coins ad cached, a chain starts. For example, with
        // watchAdValue 20 the dialog gets earned 20, count 1 and type WATCH_AD. Otherwise the
        // chain total is cleared and the pending coins are animated.
        override fun onAdClosed(oid: String) {
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += watchAdValue
                continuousEarnType = TaskType.WATCH_AD
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                if (_balancePendingValue > 0) {
                    // The pending amount is cleared after the animation starts, so the same coins
                    // are not animated twice.
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }
    }

    private val _fillDailyCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillDailyCheckInRewardedAdEvent: LiveData<Event<Unit>> = _fillDailyCheckInRewardedAdEvent

    private val _hasDailyCheckInAdCache = MutableLiveData<Boolean>()
    val hasDailyCheckInAdCache: LiveData<Boolean> = _hasDailyCheckInAdCache
    private val dailyCheckInTime = wallpapersRepository.observeLastDailyCheckInTime()
    /**
     * True when the stored time falls on today by the device clock.
     */
    val dailyCheckedIn = dailyCheckInTime.map { DateUtils.isToday(it) }
    /**
     * Set from the DAILY_CHECK_IN task's value in loadTasks; 0 until then.
     */
    private var dailyCheckInValue = 0

    private val dailyCheckInAdListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateDailyCheckInAdCacheStatus()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdLoaded(oid: String) {
            updateDailyCheckInAdCacheStatus()
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += dailyCheckInValue
                continuousEarnType = TaskType.DAILY_CHECK_IN
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                // Raised only when the chain ends here; in the other branch the chain goes on
                // through moreAdListener.
                _fillDailyCheckInRewardedAdEvent.value = Event(Unit)
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        // Saves the coins and records the check-in with the repository, so dailyCheckedIn turns
        // true once the repository emits the new time.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            wallpapersRepository.saveCoins(dailyCheckInValue)
            wallpapersRepository.dailyCheckIn()
            _balancePendingValue += dailyCheckInValue
            continuousEarnValue = dailyCheckInValue
        }
    }

    /**
     * Read once, at construction. continuousCheckIn uses it to choose between showing an ad and
     * crediting the coins directly.
     */
    val hasContinuousCheckInRewardAdOid = ContinuousCheckInRewardedAd.hasOid()

    private val _fillContinuousCheckInRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillContinuousCheckInRewardedAdEvent: LiveData<Event<Unit>> =
        _fillContinuousCheckInRewardedAdEvent

    private val _hasContinuousCheckInAdCache = MutableLiveData<Boolean>()
    val hasContinuousCheckInAdCache: LiveData<Boolean> = _hasContinuousCheckInAdCache
    private val continuousLastCheckInTime =
        wallpapersRepository.observeLastContinuousCheckInTime()
    val continuousCheckedIn = continuousLastCheckInTime.map { DateUtils.isToday(it) }
    val continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays()
    /**
     * continuousCheckIn sets it from the current day's subtask before the ad is shown, and the
     * listener reads it on reward.
     */
    private val _continuousCheckInValue = MutableLiveData(0)
    val continuousCheckInValue: LiveData<Int> = _continuousCheckInValue
    private val continuousCheckInAdListener = object : RewardAdListener() {
        override fun onAdShowed(oid: String) {
            super.onAdShowed(oid)
            updateContinuousCheckInAdCacheStatus()
            _fillMoreCoinsRewardedAdEvent.value = Event(Unit)
        }

        override fun onAdLoaded(oid: String) {
            updateContinuousCheckInAdCacheStatus()
        }

        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += continuousCheckInValue.value ?: 0
                continuousEarnType = TaskType.CONTINUOUS_CHECK_IN
                continuousEarnCount = 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                continuousEarnedTotal = 0
                _fillContinuousCheckInRewardedAdEvent.value = Event(Unit)
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            // onCheckedIn credits and records the check-in. Its value becomes what each later
            // more-coins ad in the chain pays.
            continuousEarnValue = onCheckedIn()
            _balancePendingValue += continuousEarnValue
        }
    }

    /**
     * Kept only when the task is valid and has a non-empty subtask list; while it is null,
     * continuousCheckIn returns early.
     */
    private var _continuousCheckInTask: Task? = null

    private val _showWatchMoreAdDialogEvent = MutableLiveData<Event<ReportArgs>>()
    val showWatchMoreAdDialogEvent: LiveData<Event<ReportArgs>> = _showWatchMoreAdDialogEvent

    private val _fillMoreCoinsRewardedAdEvent = MutableLiveData<Event<Unit>>()
    val fillMoreCoinsRewardedAdEvent: LiveData<Event<Unit>> = _fillMoreCoinsRewardedAdEvent

    // Running totals of a chain of rewarded ads watched one after another
    private var continuousEarnedTotal = 0
    /**
     * Amount paid by each more-coins reward, set by whichever ad started the chain.
     */
    private var continuousEarnValue = 0
    /**
     * Task type code of the ad that started the chain; 0 when no chain is running.
     */
    private var continuousEarnType = 0
    /**
     * Ads rewarded so far in the chain, counting the first one.
     */
    private var continuousEarnCount = 0

    /**
     * Coins already saved but not yet shown. It builds up across a chain and is animated when the
     * chain ends. For example, a 20-coin ad followed by two more-coins ads leaves 60 here, and the
     * balance then runs from balance−60 up to balance.
     */
    private var _balancePendingValue = 0

    /**
     * Continues a chain started by another listener. For example, starting at total 20 and count
     * 1, a rewarded more-coins ad of 20 with another ad cached gives total 40 and count 2.
     */
    private val moreAdListener = object : RewardAdListener() {
        override fun onAdClosed(oid: String) {
            super.onAdClosed(oid)
            if (rewardEarned && hasMoreAdCache) {
                continuousEarnedTotal += continuousEarnValue
                continuousEarnCount += 1
                _showWatchMoreAdDialogEvent.value = Event(
                    ReportArgs(
                        source,
                        continuousEarnType,
                        continuousEarnedTotal,
                        continuousEarnCount,
                        coinBalance.value ?: 0,
                        extraBundle
                    )
                )
            } else {
                // Ending the chain here also clears type and count, as well as the total.
                continuousEarnedTotal = 0
                continuousEarnType = 0
                continuousEarnCount = 0
                if (_balancePendingValue > 0) {
                    startBalanceAnim(_balancePendingValue)
                    _balancePendingValue = 0
                }
            }
        }

        // Pays continuousEarnValue, the starting task's amount, not an amount of its own.
        override fun onRewardEarned(oid: String) {
            super.onRewardEarned(oid)
            wallpapersRepository.saveCoins(continuousEarnValue)
            _balancePendingValue += continuousEarnValue
        }
    }

    /**
     * Used by both the ad path and the no-ad path of the continuous check-in. A null value credits
     * 0.
     */
    private fun onCheckedIn(): Int {
        val value = continuousCheckInValue.value ?: 0
        wallpapersRepository.saveCoins(value)
        wallpapersRepository.continuousCheckIn()
        return value
    }

    private val _connectionErrorEvent = MutableLiveData<Event<Unit>>()
    val connectionErrorEvent: LiveData<Event<Unit>> = _connectionErrorEvent

    private val _loadCoinsCenterNativeAdEvent = MutableLiveData<Event<Unit>>()
    val loadCoinsCenterNativeAdEvent: LiveData<Event<Unit>> = _loadCoinsCenterNativeAdEvent

    private val _startLuckySpinEvent = MutableLiveData<Event<Unit>>()
    val startLuckySpinEvent: LiveData<Event<Unit>> = _startLuckySpinEvent

    /**
     * Set by the UI and passed into reportCoinTaskClick calls and into ReportArgs.
     */
    var source = "unknown"
    var extraBundle: Bundle? = null

    /**
     * The update listener is attached before any animation can run, and the cache flags are seeded
     * before the ad listeners are registered. Task loading runs asynchronously after that.
     */
    init {
        coinBalanceAnimator.addUpdateListener(coinBalanceUpdateListener)
        updateAdCacheStatus()
        updateDailyCheckInAdCacheStatus()
        updateContinuousCheckInAdCacheStatus()

        GetCoinsRewardedAd.addAdListener(watchAdListener)
        MoreCoinsRewardedAd.addAdListener(moreAdListener)
        DailyCheckInRewardedAd.addAdListener(dailyCheckInAdListener)
        ContinuousCheckInRewardedAd.addAdListener(continuousCheckInAdListener)

        loadTasks()
    }

    /**
     * Inserts the native-ad card right after the first watch-ad, daily or continuous check-in
     * card. For example, [Guide, ContinuousCheckIn, WatchAd] gives guiderIndex 2. Nothing changes
     * if a CoinsCenterNativeAdItem is already present or no anchor card exists.
     */
    private fun insertCoinsCenterNativeAd() {
        val value = _items.value ?: return
        var hasAd = false
        var guiderIndex = -1
        value.forEachIndexed { index, coinsCenterItem ->
            if (coinsCenterItem is CoinsCenterNativeAdItem) {
                hasAd = true
                // Works like continue: later items are still visited, but hasAd ends the method
                // after the loop.
                return@forEachIndexed
            }
            if (guiderIndex == -1 && (coinsCenterItem is WatchAdItem ||
                        coinsCenterItem is DailyCheckInItem ||
                        coinsCenterItem is ContinuousCheckInItem)
            ) {
                guiderIndex = index + 1
            }
        }
        if (hasAd || guiderIndex == -1) {
            return
        }
        val adObj = CoinsCenterNativeAd.getAd()
        // Any object that is neither a NativeAd nor the MAX wrapper leaves the list unchanged.
        val adItem: CoinsCenterItem = when (adObj) {
            is NativeAd -> CoinsCenterNativeAdItem(adObj)
            is Destroyable.DestroyableMAXNativeAd -> CoinsCenterMAXNativeAdItem(adObj)
            else -> {
                return
            }
        }
        _items.value = ArrayList(value).apply { add(guiderIndex, adItem) }
    }

    /**
     * A missing time counts as 0L, which is never today, so the ads also load before the
     * repository has emitted.
     */
    private fun loadCheckInAdIfNecessary(activity: Activity) {
        if (!DateUtils.isToday(dailyCheckInTime.value ?: 0L)) {
            DailyCheckInRewardedAd.load(activity)
        }
        if (!DateUtils.isToday(continuousLastCheckInTime.value ?: 0L)) {
            ContinuousCheckInRewardedAd.load(activity)
        }
    }

    /**
     * Card order is: guide, VIP, continuous check-in, native ad, watch ad, lucky spin, daily
     * check-in. Only the first task of each type counts. On a failed result _items is left as it
     * was.
     */
    private fun loadTasks() {
        viewModelScope.launch {
            val result = wallpapersRepository.getCoinAcquisitionTasks()
            if (result is Result.Success) {
                val tasks = result.data
                val watchAndEarnTask = tasks.firstOrNull { it.type == TaskType.WATCH_AD }
                val dailyCheckInTask = tasks.firstOrNull { it.type == TaskType.DAILY_CHECK_IN }
                val continuousCheckInTask =
                    tasks.firstOrNull { it.type == TaskType.CONTINUOUS_CHECK_IN }
                val luckySpinTask = tasks.firstOrNull { it.type == TaskType.LUCKY_SPIN }
                val list = ArrayList<CoinsCenterItem>()
                // Shown until closeCoinsGuide stores the flag.
                if (!SPUtils.getBoolean(COINS_GUIDE_CARD_CLICKED, false)) {
                    list.add(CoinsCenterGuideItem)
                }

                if (isCoinCenterVipTaskEnabled() && !isSubscribed()) {
                    list.add(VipTaskItem)
                }

                if (continuousCheckInTask != null && continuousCheckInTask.valid) {
                    continuousCheckInTask.subTasks?.let { subTask ->
                        if (subTask.isNotEmpty()) {
                            _continuousCheckInTask = continuousCheckInTask
                            list.add(
                                ContinuousCheckInItem(
                                    continuousCheckInTask.title,
                                    continuousCheckInTask.subTasks
                                )
                            )
                        }
                    }
                }

                // Only a ready NativeAd is added directly. Otherwise the UI is asked to load one,
                // and onCoinsCenterNativeAdLoaded places it later.
                if (isRemoveAD().not()) {
                    val adObj = CoinsCenterNativeAd.getAd()
                    if (adObj is NativeAd) {
                        list.add(CoinsCenterNativeAdItem(adObj))
                    } else {
                        _loadCoinsCenterNativeAdEvent.value = Event(Unit)
                    }
                }

                // Also needs a configured ad id; a null task value pays 0.
                if (watchAndEarnTask != null &&
                    watchAndEarnTask.valid &&
                    GetCoinsRewardedAd.hasOid()
                ) {
                    watchAdValue = watchAndEarnTask.value ?: 0
                    list.add(
                        WatchAdItem(
                            watchAndEarnTask.title,
                            watchAdValue
                        )
                    )
                }
                if (luckySpinTask != null && luckySpinTask.valid) {
                    list.add(LuckyActionItem)
                }
                if (dailyCheckInTask != null && dailyCheckInTask.valid) {
                    dailyCheckInValue = dailyCheckInTask.value ?: 0
                    list.add(
                        DailyCheckInItem(
                            dailyCheckInTask.title,
                            dailyCheckInValue
                        )
                    )
                }
                _items.value = list
            }
        }
    }

    /**
     * Rebuilds the list without the guide card and keeps the order of the rest.
     */
    private fun removeGuideItem() {
        val value = _items.value ?: return
        _items.value = ArrayList<CoinsCenterItem>()
            .apply {
                value.forEach { coinsCenterItem ->
                    if (coinsCenterItem !is CoinsCenterGuideItem) {
                        add(coinsCenterItem)
                    }
                }
            }
    }

    /**
     * Returns false only when offline, which makes watchAd skip the report. A context that is not
     * an activity still returns true.
     */
    private fun showWatchAd(context: Context): Boolean {
        val appContext = context.applicationContext
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }
        if (context is ComponentActivity) {
            GetCoinsRewardedAd.show(context)
        } else {
            //unexpected
            Log.w("impossible")
        }
        return true
    }

    private fun updateAdCacheStatus() {
        _hasWatchAdCache.value = GetCoinsRewardedAd.hasCache()
    }

    private fun updateContinuousCheckInAdCacheStatus() {
        _hasContinuousCheckInAdCache.value = ContinuousCheckInRewardedAd.hasCache()
    }

    private fun updateDailyCheckInAdCacheStatus() {
        _hasDailyCheckInAdCache.value = DailyCheckInRewardedAd.hasCache()
    }

    private fun watchContinuousCheckInRewardAd(context: Context) {
        if (context is ComponentActivity) {
            ContinuousCheckInRewardedAd.show(context)
        } else {
            Log.w("impossible")
        }
    }

    private fun watchDailyCheckInRewardAd(context: Context) {
        if (context is ComponentActivity) {
            DailyCheckInRewardedAd.show(context)
        } else {
            Log.w("impossible")
        }
    }

    /**
     * Read at close time by each listener to decide whether the chain goes on.
     */
    val hasMoreAdCache: Boolean
        get() = MoreCoinsRewardedAd.hasCache()

    fun closeCoinsGuide() {
        removeGuideItem()
        SPUtils.putBoolean(COINS_GUIDE_CARD_CLICKED, true)
    }

    /**
     * The day count indexes the subtasks: with 2 days, the third subtask is used. An index out of
     * range returns silently, with no report. Without an ad id, the coins are credited and
     * animated at once.
     */
    fun continuousCheckIn(context: Context) {
        val appContext = context.applicationContext
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }

        val day = continuousCheckInDays.value ?: 0
        val task = _continuousCheckInTask?.subTasks?.getOrNull(day) ?: return
        _continuousCheckInValue.value = task.value
        if (hasContinuousCheckInRewardAdOid) {
            watchContinuousCheckInRewardAd(context)
        } else {
            startBalanceAnim(onCheckedIn())
        }
        reportCoinTaskClick(
            source,
            task.type,
            coinBalance.value ?: 0,
            extraBundle
        )
    }

    /**
     * Only the network is checked here before the daily check-in ad is requested; crediting
     * happens in dailyCheckInAdListener.
     */
    fun dailyCheckIn(context: Context) {
        val appContext = context.applicationContext
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return
        }

        watchDailyCheckInRewardAd(context)
        reportCoinTaskClick(
            source,
            TaskType.DAILY_CHECK_IN,
            coinBalance.value ?: 0,
            extraBundle
        )
    }

    /**
     * The check-in ads load only when that check-in hasn't happened today.
     */
    fun fillAds(activity: Activity) {
        GetCoinsRewardedAd.load(activity)
        MoreCoinsRewardedAd.load(activity)
        loadCheckInAdIfNecessary(activity)
    }

    /**
     * The animator is cancelled first so that no further frames write to the text. After that,
     * each ad object drops its listeners.
     */
    public override fun onCleared() {
        coinBalanceAnimator.cancel()
        coinBalanceAnimator.removeUpdateListener(coinBalanceUpdateListener)

        GetCoinsRewardedAd.removeAdListeners()
        DailyCheckInRewardedAd.removeAdListeners()
        ContinuousCheckInRewardedAd.removeAdListeners()
        MoreCoinsRewardedAd.removeAdListeners()
    }

    fun onCoinsCenterNativeAdLoaded() {
        insertCoinsCenterNativeAd()
    }

    /**
     * Ends a chain from outside the listeners and flushes the pending coins. Type and count stay
     * as they are, but the next chain-starting close resets them.
     */
    fun onWatchMoreAdInterrupted() {
        continuousEarnedTotal = 0
        if (_balancePendingValue > 0) {
            startBalanceAnim(_balancePendingValue)
            _balancePendingValue = 0
        }
    }

    /**
     * The value is read right after the refresh request, and -1 marks that no balance is known
     * yet, in which case the text is left untouched.
     */
    fun refreshCoinBalance() {
        wallpapersRepository.refreshCoinsBalance()
        val value = coinBalance.value ?: -1
        if (value != -1) {
            _coinBalanceText.value = value.toString()
        }
    }

    /**
     * The coroutine is launched and not awaited, so the cache flags below are updated without
     * waiting for the refresh.
     */
    fun refreshContinuousCheckInStatus() {
        viewModelScope.launch {
            wallpapersRepository.refreshDailyCheckInStatus()
            wallpapersRepository.refreshContinuousCheckInStatus()
        }
        updateDailyCheckInAdCacheStatus()
        updateContinuousCheckInAdCacheStatus()
    }

    fun showMoreAd(context: Context): Boolean {
        val appContext = context.applicationContext
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            _connectionErrorEvent.value = Event(Unit)
            return false
        }

        if (context is ComponentActivity) {
            MoreCoinsRewardedAd.show(context)
        } else {
            //unexpected
            Log.w("impossible")
        }

        return true
    }

    /**
     * Counts up to the current balance, which assumes the coins are already saved. For example, a
     * balance of 150 with diff 30 animates from 120 to 150.
     */
    fun startBalanceAnim(diff: Int) {
        val num = coinBalance.value ?: 0
        coinBalanceAnimator.setIntValues(num - diff, num)
        coinBalanceAnimator.start()
    }

    fun startLuckySpin() {
        _startLuckySpinEvent.value = Event(Unit)
        reportCoinTaskClick(source, TaskType.LUCKY_SPIN, coinBalance.value ?: 0)
    }

    fun unlockAll() {
        _unlockAllEvent.value = Event(Unit)
    }

    fun watchAd(context: Context) {
        if (!showWatchAd(context)) {
            return
        }
        reportCoinTaskClick(
            source,
            TaskType.WATCH_AD,
            coinBalance.value ?: 0,
            extraBundle
        )
    }

    /**
     * earned holds the chain total, count the ads rewarded in the chain, and total the coin
     * balance.
     */
    class ReportArgs(
        val source: String,
        val type: Int,
        val earned: Int,
        val count: Int,
        val total: Int,
        val extraBundle: Bundle?
    )

    // Task type codes, also used as earn and report types
    private object TaskType {
        const val WATCH_AD = 100
        const val DAILY_CHECK_IN = 200
        const val CONTINUOUS_CHECK_IN = 300
        const val LUCKY_SPIN = 400
    }

    companion object {
        /**
         * Preference key whose true value hides the guide card from later task loads.
         */
        private const val COINS_GUIDE_CARD_CLICKED = "coins_guide_card_clicked"
    }
}
