/*
 * Backs the main screen. It exposes repository data (coin balance, coin tasks, local notification
 * tasks) as LiveData, and it sends one-shot Event values that the UI observes to navigate, open
 * dialogs and show ads. checkDialogsShowCondition picks at most one thing to surface, in priority
 * order. When nothing else is due, it falls through to the main-page step, which fires the ad
 * events and computes the coin red dot. Ad preloading works in two stages: when adInitFlow emits
 * true, an idle handler posts preloadAdsEvent, and preloadAds then loads the ad units and frees
 * the slot so a later emission can schedule again.
 */
package com.valvobex.wallpaper.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.MessageQueue
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.ContinuousCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DailyCheckInRewardedAd
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.GetCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MainActionEnterHistoryAd
import com.valvobex.wallpaper.misc.ad.MoreCoinsRewardedAd
import com.valvobex.wallpaper.misc.ad.MysteryDetailRewardedAd
import com.valvobex.wallpaper.misc.ad.adInitFlow
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.coins.CoinsCenterFragment
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel
import com.valvobex.wallpaper.ui.subscribe.isSubscribed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged as liveDataDistinctUntilChanged

class MainViewModel(private val wallpapersRepository: WallpapersRepository) : ViewModel() {

    companion object {
        /**
         * Action codes carried by mainActionClickEvent. Each one is emitted by one of the
         * toXxxPager methods below.
         */
        const val MAIN_ACTION_MY_WALLPAPER = 0
        const val MAIN_ACTION_LUCKY = 1
        const val MAIN_ACTION_DIY = 2
        /**
         * RemoteConfig key whose integer value is read as a number of hours in
         * needShowCoinsEntryGuide.
         */
        private const val KEY_COIN_REDDOT_PERIOD = "coin_reddot_period"
        private const val TAG = "MainViewModel"
    }

    private val _coinsBalance = wallpapersRepository.observerCoinsBalance()
    val coinsBalance: LiveData<String> = _coinsBalance.map { it.toString() }

    private val _toCoinsCenterEvent = MutableLiveData<Event<Unit?>>()
    val toCoinsCenterEvent: LiveData<Event<Unit?>>
        get() = _toCoinsCenterEvent

    private val _mainActionVisibilityEvent = MutableLiveData<Boolean>()
    val mainActionVisibilityEvent: LiveData<Boolean>
        get() = _mainActionVisibilityEvent

    private val _mainLuckyVisibilityEvent = MutableLiveData<Boolean>()
    val mainLuckyVisibilityEvent: LiveData<Boolean>
        get() = _mainLuckyVisibilityEvent

    private val _handleMainReceiverEvent = MutableLiveData<Event<Intent?>>()
    val handleMainReceiverEvent: LiveData<Event<Intent?>>
        get() = _handleMainReceiverEvent

    private val _mainActionClickEvent = MutableLiveData<Event<Int?>>()
    val mainActionClickEvent: LiveData<Event<Int?>>
        get() = _mainActionClickEvent

    /**
     * Holds at most one pending idle handler. scheduleIdleHandler treats a non-empty set as
     * "already scheduled".
     */
    private val idleAdLoadSet = HashSet<MessageQueue.IdleHandler>(1)
    /**
     * Cached by checkLuckyTaskVerify so that toggleMainFloatActionState can replay the lucky
     * visibility without looking at the tasks again.
     */
    private var isExistsLuckyTask = false

    val coinAcquisitionTasks: LiveData<Result<List<Task>>> =
        wallpapersRepository.observeCoinAcquisitionTasks().liveDataDistinctUntilChanged()
    private val _openPrivacyDialogEvent = MutableLiveData<Event<Unit?>>()
    val openPrivacyDialogEvent: LiveData<Event<Unit?>>
        get() = _openPrivacyDialogEvent

    private val _openCheckInDialogEvent = MutableLiveData<Event<Unit?>>()
    val openCheckInDialogEvent: LiveData<Event<Unit?>>
        get() = _openCheckInDialogEvent

    private val _showBottomAdEvent = MutableLiveData<Event<Unit?>>()
    val showBottomAdEvent: LiveData<Event<Unit?>>
        get() = _showBottomAdEvent

    private val _preloadAdsEvent = MutableLiveData<Event<Unit?>>()
    val preloadAdsEvent: LiveData<Event<Unit?>>
        get() = _preloadAdsEvent

    private val _wallpaperFeedAdLoadEvent = MutableLiveData<Event<Unit?>>()
    val wallpaperFeedAdLoadEvent : LiveData<Event<Unit?>>
    get() = _wallpaperFeedAdLoadEvent

    // 缓存金币红点是否显示
    private val _showCoinsEntryGuide = MutableLiveData<Boolean>()
    val showCoinsEntryGuide : LiveData<Boolean>
    get() = _showCoinsEntryGuide

    /**
     * Set by recordRecreateDailyWallpaper and consumed once by the next checkDialogsShowCondition
     * call that gets past the in-progress guard.
     */
    private var _needRecreateDailyWallpaper = false

    /**
     * Stays true while the coroutine launched by checkDialogsShowCondition runs, so repeated calls
     * do not start overlapping checks.
     */
    private var checkingDialogsShowCondition = false

    private val _openPushWallpaperEvent = MutableLiveData<Event<Wallpaper?>>()
    val observablePushWallpaper: LiveData<Event<Wallpaper?>>
        get() = _openPushWallpaperEvent

    private val _openPushWallpapersEvent = MutableLiveData<Event<List<Wallpaper>?>>()
    val observablePushWallpapers: LiveData<Event<List<Wallpaper>?>>
        get() = _openPushWallpapersEvent

    /**
     * Once true, the coin red dot stays hidden for the lifetime of this view model.
     */
    private var coinsCenterShown = false
    /**
     * 0 means the dialog has not been shown. DateUtils.isToday(0) is false, so the dialog is not
     * suppressed.
     */
    private var continuousCheckInDialogShowTime = 0L
    val localNotificationTasks :LiveData<List<LocalNotificationTask>>

    init {
        // The two refreshes run in sequence inside one coroutine. Results reach the UI through the
        // observed streams, not through return values.
        viewModelScope.launch {
            wallpapersRepository.refreshLocalNotificationTasks()
            wallpapersRepository.refreshCoinAcquisitionTasks()
        }

        wallpapersRepository.observeLocalNotificationTasks().liveDataDistinctUntilChanged().let {
            // Any result other than Success, such as a loading state or an error, becomes an empty
            // list, so observers never receive null.
            localNotificationTasks = it.map { result ->
                if (result is Result.Success) result.data else emptyList()
            }
        }

        idleAdLoadSet.clear()
        // distinctUntilChanged stops a repeated true from scheduling again. scheduleIdleHandler
        // also guards against this through idleAdLoadSet.
        adInitFlow().distinctUntilChanged().onEach {
            if (it) scheduleIdleHandler()
        }.launchIn(viewModelScope)
    }

    /**
     * The checks run in order: coins center already shown, then period disabled, then continuous
     * check-in not done today, then daily check-in not done today, then the time since the coins
     * center was last shown.
     */
    private suspend fun needShowCoinsEntryGuide() : Boolean {

        // 金币中心已展示过,则不显示红点
        if (coinsCenterShown)   {
            return false
        }

        /*
          判断红点条件只有:
          1. 连续签到没签过
          2. 每日签到没签过
          这两页签做过后,点击红点并不加分,就不显示红点了
          其余金币获取页签都和时间条件控制有关,时间条件满足了,页面红点才会显示.
          如果时间条件不满足,只要点击过了获取金币页,底部页签红点就消失;否则一直显示.
         */

        val coinReddotPeriod = RemoteConfig.getInt(KEY_COIN_REDDOT_PERIOD)

        // A period of zero or less disables the red dot, even when check-ins are still pending.
        if (coinReddotPeriod <= 0) {
            return false
        }

        val lastContinuousCheckInTime = wallpapersRepository.getLastContinuousCheckInTime()
        if (!DateUtils.isToday(lastContinuousCheckInTime)) return true

        val lastDailyCheckInTime = wallpapersRepository.getLastDailyCheckInTime()
        if (!DateUtils.isToday(lastDailyCheckInTime)) return true

        val coinsCenterShowTime = CoinsCenterFragment.getCoinsCenterShowTime()
        // The period is converted to milliseconds as a Long. For example, a period of 24 gives
        // 86,400,000 ms. If the coins center was shown 10 hours ago, the result is false; after 25
        // hours it is true.
        if (System.currentTimeMillis() - coinsCenterShowTime < coinReddotPeriod * 3600000L) {
            return false
        }
        return true
    }

    /**
     * Returns true only when neither the continuous check-in nor this dialog has happened today
     * and the task of type 300 exists and is valid. A non-Success task result gives false.
     */
    private suspend fun needShowContinuousCheckInDialog(): Boolean {
        if (DateUtils.isToday(wallpapersRepository.getLastContinuousCheckInTime())) return false
        if (DateUtils.isToday(continuousCheckInDialogShowTime)) return false
        val tasksResult = wallpapersRepository.getCoinAcquisitionTasks()
        if (tasksResult is Result.Success) {
            val continuousSignInTask =
                tasksResult.data.firstOrNull { it.type == 300 }
            return continuousSignInTask != null && continuousSignInTask.valid
        }
        return false
    }

    /**
     * Fires the bottom-ad and feed-ad events on every call. Subscribed users always get a hidden
     * red dot.
     */
    private suspend fun onMainPageVisibleToUser() {
        _showBottomAdEvent.value = Event(Unit)
        _wallpaperFeedAdLoadEvent.value = Event(Unit)
        if (isSubscribed()) {
            _showCoinsEntryGuide.value = false
        } else {
            _showCoinsEntryGuide.value = needShowCoinsEntryGuide()
        }
    }

    private fun openCheckInDialog() {
        _openCheckInDialogEvent.value = Event(Unit)
    }

    fun addMainHandleReceiverEvent(intent: Intent) {
        _handleMainReceiverEvent.value = Event(intent)
    }

    /**
     * Priority order: a single push wallpaper, then a push wallpaper list, then a pending
     * recreate, then the privacy dialog, then the continuous check-in dialog, then the main-page
     * step. The push checks come before the in-progress guard, so they are emitted even while a
     * check is running.
     */
    fun checkDialogsShowCondition(applicationContext: Context) {
        val pwp = wallpapersRepository.pushWallpaper
        if (pwp != null) {
            _openPushWallpaperEvent.value = Event(pwp)
            return
        }
        val pwps = wallpapersRepository.pushWallpapers
        if (!pwps.isNullOrEmpty()) {
            _openPushWallpapersEvent.value = Event(pwps)
            return
        }

        if (checkingDialogsShowCondition) return
        if (_needRecreateDailyWallpaper) {
            _needRecreateDailyWallpaper = false
            // Wraps the last pushed wallpaper in a new Event, so observers receive it again after
            // the daily wallpaper is recreated.
            val pushWallpaper = _openPushWallpaperEvent.value?.peekContent()
            if (pushWallpaper != null) {
                _openPushWallpaperEvent.value = Event(pushWallpaper)
                return
            }
        }


        // The flag is set before the launch, so a second call made before the coroutine finishes
        // returns early at the guard.
        checkingDialogsShowCondition = true
        viewModelScope.launch {
            if (PrivacyPolicyViewModel.needShowPrivacyPolicy(applicationContext)) {
                _openPrivacyDialogEvent.value = Event(Unit)
            } else if (needShowContinuousCheckInDialog()) {
                openCheckInDialog()
            } else {
                onMainPageVisibleToUser()
            }
            checkingDialogsShowCondition = false
        }
    }

    /**
     * Reads only the current value. If the tasks have not loaded yet, or did not load
     * successfully, the lucky entry is hidden.
     */
    fun checkLuckyTaskVerify() {
        val tasks = coinAcquisitionTasks.value

        val luckyTask = if (tasks is Result.Success) {
            tasks.data.firstOrNull { it.type == 400 }
        } else {
            null
        }

        // A missing task of type 400, or one that is not valid, both give false.
        isExistsLuckyTask = luckyTask?.valid ?: false
        _mainLuckyVisibilityEvent.value = isExistsLuckyTask
    }

    /**
     * Records the time so that needShowContinuousCheckInDialog suppresses the dialog for the rest
     * of the day.
     */
    fun continuousCheckInDialogShown() {
        continuousCheckInDialogShowTime = System.currentTimeMillis()
    }

    override fun onCleared() {
        idleAdLoadSet.clear()
        isExistsLuckyTask = false
        super.onCleared()
    }

    fun onCoinsCenterShown() {
        coinsCenterShown = true
    }

    /**
     * Six ads load every time. The two check-in ads load only if that check-in has not been done
     * today.
     */
    fun preloadAds(activity: Activity) {
        DetailEnterInterAd.load(activity)
        DetailExitInterAd.load(activity)
        MysteryDetailRewardedAd.load(activity)
        MainActionEnterHistoryAd.load(activity)
        GetCoinsRewardedAd.load(activity)
        MoreCoinsRewardedAd.load(activity)
        // value is null if the LiveData has no value yet. That becomes 0, which counts as "not
        // today", so the ad still loads.
        val lastDailyCheckInTime = wallpapersRepository.observeLastDailyCheckInTime().value ?: 0L
        if (!DateUtils.isToday(lastDailyCheckInTime)) {
            DailyCheckInRewardedAd.load(activity)
        }
        val lastContinuousCheckInTime =
            wallpapersRepository.observeLastContinuousCheckInTime().value ?: 0L
        if (!DateUtils.isToday(lastContinuousCheckInTime)) {
            ContinuousCheckInRewardedAd.load(activity)
        }
        prepareLoadDiyAd(activity)
        // Frees the idle slot so the next true from adInitFlow can schedule another preload.
        idleAdLoadSet.clear()
    }

    fun recordRecreateDailyWallpaper() {
        _needRecreateDailyWallpaper = true
    }

    /**
     * Looper.myQueue() is the queue of the calling thread, so the handler runs on whichever looper
     * thread calls this method.
     */
    fun scheduleIdleHandler() {
        if (idleAdLoadSet.isNotEmpty()) return
        val idleHandler = IdleLoadAdHandlerImpl()
        idleAdLoadSet.add(idleHandler)
        Looper.myQueue().addIdleHandler(idleHandler)
    }

    fun toCoinsCenter() {
        _toCoinsCenterEvent.value = Event(Unit)
    }

    fun toDiyActionPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_DIY)
    }

    fun toHistoryPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_MY_WALLPAPER)
    }

    fun toLuckSpinPager() {
        _mainActionClickEvent.value = Event(MAIN_ACTION_LUCKY)
    }

    fun toggleMainFloatActionState(isShow: Boolean) {
        // The lucky visibility is re-emitted along with the action visibility, using the cached
        // value instead of re-reading the tasks.
        _mainActionVisibilityEvent.value = isShow
        _mainLuckyVisibilityEvent.value = isExistsLuckyTask
    }


    /**
     * Inner class so it can post to this view model's preloadAdsEvent.
     */
    inner class IdleLoadAdHandlerImpl : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            _preloadAdsEvent.value = Event(Unit)
            // Returning false removes the handler after its first idle pass, so it fires once per
            // schedule.
            return false
        }
    }
}
