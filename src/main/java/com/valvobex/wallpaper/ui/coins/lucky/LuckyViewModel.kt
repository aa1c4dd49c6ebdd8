/*
 * Loads the lucky-wheel screen state by fetching the coin task list and server time over the
 * network while reading a locally saved JSON config at the same time, then merges them into one
 * LuckyResult posted to observers. Countdown state survives only while the saved countdown is from
 * the same day and time is still left. currentCacheConfig is the one mutable copy of counters and
 * timestamps: UI calls change it, syncResultToCacheConfig seeds it from a result, and
 * saveLuckyConfigToCache writes it back to the same file that loading reads. Server time arrives
 * in seconds and is also kept in milliseconds in lastGeneratorServerTime.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.valvobex.util.NetworkUtils
import com.valvobex.util.getToDayResidueTime
import com.valvobex.util.isToday
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.coin.syncTargetLuckyState
import com.valvobex.wallpaper.data.model.coin.toLuckyList
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.ExceptionReportHandler
import com.valvobex.wallpaper.misc.util.IOScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LuckyViewModel(
    application: Application,
    internal val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    /**
     * Only written by waitLuckySpinAd and finishWaitLuckySpinAd and only read by
     * hasWaitLuckySpinAd. Creation and onCleared both reset it to false.
     */
    private var isWaitForLuckyRewardAd: Boolean = false

    // 是否在保存配置时同时保存最近一次转盘时间
    var isSaveLastLuckyTime = false
    /**
     * Latest server time in milliseconds, set only by getServerTimeValue, so it stays 0 until the
     * first server time fetch resolves.
     */
    var lastGeneratorServerTime = 0L

    /**
     * Raw mutable holders are internal rather than private, so code in this module can post to
     * them directly; UI code observes the read-only views.
     */
    internal val _loadingDataEvent = MutableLiveData<Boolean>()
    val loadingDataEvent: LiveData<Boolean> = _loadingDataEvent

    internal val _emptyDataEvent = MutableLiveData<Event<Unit>>()
    val emptyDataEvent: LiveData<Event<Unit>> = _emptyDataEvent

    internal val _luckyResultEvent = MutableLiveData<LuckyResult>()
    val luckyResultEvent: LiveData<LuckyResult> = _luckyResultEvent

    // 去观察广告奖励及转盘抽取时的金币刷新
    val coinBalance = wallpapersRepository.observerCoinsBalance()

    // 当前缓存的抽奖配置/缓存处理变更一律通过该类对象
    val currentCacheConfig = LuckyConfig()

    private val gson = Gson()

    private var isHandleResetLucky = false

    // 存储正在抽取的转盘对象
    var currentLotteryLucky: Lucky? = null

    /**
     * Loading starts as soon as the view model is created, so observers get loading, empty or
     * result events without any extra call.
     */
    init {
        currentLotteryLucky = null
        finishWaitLuckySpinAd()
        observeChangeCoinBalance(false)
        loadLuckyConfig()
    }

    // 获取缓存抽奖配置
    internal suspend fun getLuckyConfigCache(): LuckyConfig {
        var configCache = LuckyConfig()
        withContext(Dispatchers.IO) {
            try {
                val file = File(
                    (getApplication<Application>() as WallpaperApplication).filesDir,
                    LUCKY_CONFIG_NAME
                )
                // A missing file gives null JSON, and Gson returns null for it; that null is
                // replaced by a default config below.
                val json = file.takeIf { it.exists() }?.readText()
                val config = gson.fromJson(json, LuckyConfig::class.java)
                configCache = config ?: LuckyConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return configCache
    }

    // 获取服务器生成的时间戳
    internal fun getServerTimeValue(generatorServerTime: Result<Long>): Long {
        // When the server time request fails, the device clock is used instead, divided by 1000 so
        // both branches return seconds.
        val serverTime = if (generatorServerTime is Result.Success) {
            generatorServerTime.data
        } else {
            System.currentTimeMillis() / 1000
        }
        // Side effect: a server value of 1000 seconds stores 1000000 here, and
        // hasLuckyExemptAdForThreshold and saveLuckyConfigToCache then read that value.
        lastGeneratorServerTime = serverTime * 1000
        return serverTime
    }

    // 处理抽奖配置
    private suspend fun handleLuckyConfig(
        luckyListResult: Result<List<Task>>,
        generatorServerTime: Result<Long>,
        localConfig: LuckyConfig
    ) {

        // Runs on a background dispatcher, so every LiveData update in this block must use
        // postValue rather than setting value directly.
        withContext(Dispatchers.Default) {
            if (luckyListResult !is Result.Success) {
                _loadingDataEvent.postValue(false)
                _emptyDataEvent.postValue(Event(Unit))
                return@withContext
            }
            val serverTime = getServerTimeValue(generatorServerTime)
            val luckyTasks = luckyListResult.data.find {
                // The wheel entries are the sub-tasks of the task whose type is 400; if no task
                // has that type, or it has no sub-tasks, the empty event is posted.
                it.type == 400
            }?.subTasks
            if (luckyTasks.isNullOrEmpty()) {
                _loadingDataEvent.postValue(false)
                _emptyDataEvent.postValue(Event(Unit))
                return@withContext
            }
            val luckyList = luckyTasks.toLuckyList()
            localConfig.luckyList?.let {
                // 同步当前抽奖转盘记录的锁定/已解锁状态到新的转盘列表上
                luckyList.syncTargetLuckyState(it)
            }
            var startCountDownTime = localConfig.startCountDownTime
            var finalConfigState = localConfig.configState
            // 配置状态 1：倒计时中，0：已重置
            val todayResidueTime = if (finalConfigState == 1) {
                // Time left is computed only while a countdown is running and it started on the
                // same day as the server time; any other case gives -1.
                if (serverTime.isToday(startCountDownTime)) (serverTime * 1000).getToDayResidueTime() else -1L
            } else -1L
            var finalResidueTime = todayResidueTime
            // Example: state 1, same day, 3600 left gives state 1, start time moved to the current
            // server time and 3600000 as the time left. If no time is left, or the countdown is
            // from another day, the state drops to 0.
            if (finalConfigState == 1 && todayResidueTime > 0) {
                finalConfigState = 1
                startCountDownTime = serverTime
                finalResidueTime = todayResidueTime * 1000
            } else {
                finalConfigState = 0
            }
            val result = LuckyResult().apply {
                // A config with no saved data marks the result as a reset, so the wheel starts
                // fresh.
                isResetLucky = localConfig.isEmpty()
                configState = finalConfigState
                this.startCountDownTime = startCountDownTime
                residueCountTime = finalResidueTime
                this.serverTime = serverTime
                alreadyLotteryList = localConfig.alreadyLotteryList
                this.luckyList = luckyList
                luckNumber = localConfig.luckNumber
                exemptAdNumber = localConfig.exemptAdNumber
                exemptAdTime = localConfig.exemptAdTime
            }
            _loadingDataEvent.postValue(false)
            _luckyResultEvent.postValue(result)
        }
    }

    // 加载抽奖配置
    private fun loadLuckyConfig() = viewModelScope.launch(ExceptionReportHandler) {
        _loadingDataEvent.value = true
        val context = getApplication<Application>()
        // Without a network connection, the empty event fires right away and no request or file
        // read is started.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            _loadingDataEvent.value = false
            _emptyDataEvent.value = Event(Unit)
            return@launch
        }

        // The two requests and the file read run at the same time, and all three must finish
        // before the merge. Awaiting them in order only sets the order in which results are
        // collected.
        val luckyListRespDeferred = async { wallpapersRepository.getCoinAcquisitionTasks() }
        val serverTimeRespDeferred = async { wallpapersRepository.getServerTime() }
        val localConfigDeferred = async { getLuckyConfigCache() }

        val luckyListResp = luckyListRespDeferred.await()
        val serverTimeResp = serverTimeRespDeferred.await()
        val localConfig = localConfigDeferred.await()

        handleLuckyConfig(luckyListResp, serverTimeResp, localConfig)
    }

    // 累加免广次数
    fun accumulationLuckyExemptNumber() {
        val noAdNumber = currentCacheConfig.exemptAdNumber
        // Capped at 1: 0 becomes 1, and 1 stays 1.
        currentCacheConfig.exemptAdNumber = (noAdNumber + 1).coerceAtMost(1)
    }

    // 累加看广次数
    fun accumulationLuckyNumber() {
        val luckyNumber = currentCacheConfig.luckNumber
        currentCacheConfig.luckNumber = luckyNumber + 1
    }

    // 关闭等待转盘广告
    fun finishWaitLuckySpinAd() {
        isWaitForLuckyRewardAd = false
    }

    // 获取转盘集合中对应索引的转盘内容
    fun getChildLucky(position: Int): Lucky? {
        // Returns null when no result has been loaded yet or the position is outside the list.
        return _luckyResultEvent.value?.luckyList?.getOrNull(position)
    }

    // 获取当前金币值
    val currentCoinValue: Int
        get() = coinBalance.value ?: 0

    // 是否拥有免广次数
    fun hasLuckyExemptAdForThreshold(): Boolean {
        val lastGeneratorServerTime = this.lastGeneratorServerTime
        val isTodayGetLucky =
            lastGeneratorServerTime.isToday(currentCacheConfig.exemptAdTime)
        val residueNoAdNumber = currentCacheConfig.exemptAdNumber
        return isTodayGetLucky && residueNoAdNumber < 1
    }

    // 是否达成看广进度节点
    fun hasLuckyNumberForThreshold(): Boolean {
        return currentCacheConfig.luckNumber >= countDownThreshold
    }

    // 是否等待转盘激励广告
    fun hasWaitLuckySpinAd(): Boolean {
        return isWaitForLuckyRewardAd
    }

    override fun onCleared() {
        super.onCleared()
        currentLotteryLucky = null
        finishWaitLuckySpinAd()
    }

    // 重置看广次数
    fun reStartAccumulationLuckyNumber() {
        currentCacheConfig.luckNumber = 0
    }

    // 重置转盘抽取状态 相关联的展示数据
    fun reStartLuckySpin() = viewModelScope.launch {
        // The flag stops a second reset from building its own result while this one is running.
        // With no loaded result there is nothing to reset.
        if (isHandleResetLucky) return@launch
        val luckyResult = _luckyResultEvent.value ?: return@launch
        val serverTimeResp = wallpapersRepository.getServerTime()
        isHandleResetLucky = true
        val luckyList = luckyResult.luckyList
        // Sets each entry's state to 0 in place, so the list held by the previous result changes
        // too.
        luckyList?.forEach {
            it.state = 0
        }
        val result = LuckyResult().apply {
            isResetLucky = true
            configState = 0
            this.luckyList = luckyList
            serverTime = getServerTimeValue(serverTimeResp)
            startCountDownTime = 0
            // Lottery history and countdown are cleared, but the ad counters are taken from
            // currentCacheConfig, so counts earned before the reset carry over.
            alreadyLotteryList = listOf()
            luckNumber = currentCacheConfig.luckNumber
            exemptAdNumber = currentCacheConfig.exemptAdNumber
            exemptAdTime = currentCacheConfig.exemptAdTime
        }
        _luckyResultEvent.value = result
        isHandleResetLucky = false
    }

    // 重试加载抽奖配置
    fun retryLoadLuckyConfig() {
        loadLuckyConfig()
    }

    // 待转盘抽取过程完成，更新金币值
    fun saveLuckyCoinToCache() {
        // Adds nothing when no entry is being drawn, because the value falls back to 0.
        wallpapersRepository.saveCoins(currentLotteryLucky?.value ?: 0)
    }

    // 异步保存抽奖配置至本地
    fun saveLuckyConfigToCache() {
        IOScope.launch {
            if (isSaveLastLuckyTime) {
                // Runs before the config file is written, using the millisecond server time from
                // the latest fetch.
                saveLastLuckySpinTime(lastGeneratorServerTime)
            }
            try {
                val file = File(
                    (getApplication<Application>() as WallpaperApplication).filesDir,
                    LUCKY_CONFIG_NAME
                )
                // Overwrites the same file that getLuckyConfigCache reads, so the next load sees
                // these counters. A write failure is only printed.
                file.writeText(gson.toJson(currentCacheConfig))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 开启倒计时功能
    fun startCountDownLuckySpinTime(postDelayed: (Long) -> Unit) = viewModelScope.launch {
        val serverTimeResp = wallpapersRepository.getServerTime()
        val serverTime = getServerTimeValue(serverTimeResp)
        // The start time is stored in seconds, and the time left is multiplied by 1000 before it
        // is passed to the callback as a delay.
        val delayValue = serverTime.getToDayResidueTime()
        currentCacheConfig.startCountDownTime = serverTime
        postDelayed.invoke(delayValue * 1000)
    }

    // 计算获取到的结果集，同步至缓存变更类
    fun syncResultToCacheConfig(result: LuckyResult) {
        currentCacheConfig.configState = result.configState
        currentCacheConfig.startCountDownTime = result.startCountDownTime
        currentCacheConfig.luckNumber = result.luckNumber
        // 免广次数仅记录当天的，缓存免广时间如果非当天，则免广次数改为 0
        val serverDate = result.serverTime * 1000
        // Only a same-day record keeps its count; otherwise the count restarts at 0 under today's
        // time.
        if (serverDate.isToday(result.exemptAdTime)) {
            currentCacheConfig.exemptAdTime = serverDate
            currentCacheConfig.exemptAdNumber = result.exemptAdNumber
        } else {
            currentCacheConfig.exemptAdTime = serverDate
            currentCacheConfig.exemptAdNumber = 0
        }
    }

    // 等待转盘广告回调
    fun waitLuckySpinAd() {
        isWaitForLuckyRewardAd = true
    }

    companion object {
        private const val TAG = "LuckyViewModel"
        private const val LUCKY_CONFIG_NAME = "lucky_config.json"
    }

}
