/*
 * Local implementation of WallpapersDataSource. Wallpaper history and liked wallpapers are kept as
 * Gson-serialized JSON files in the app's files directory. Ad, subscription, notification, DIY
 * background and promotion configs are parsed from raw resources. Coin balance and check-in state
 * live in SPUtils preferences, mirrored into LiveData. List updates are read-modify-write: the
 * whole object is loaded, edited in memory, and the whole file is written back on the IO
 * dispatcher. Coin and check-in methods assign LiveData.value directly, so they must run on the
 * main thread. Remote-only operations throw through error().
 */
package com.valvobex.wallpaper.data.source.local

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.util.SPUtils
import com.valvobex.util.readTextFileFromResource
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.WallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpapersLocalDataSource(
    private val context: Context
) : WallpapersDataSource {

    companion object {

        private const val LIKED_FILENAME = "liked.json"

        private const val HISTORY_FILENAME = "history.json"

        private const val KEY_USER_COINS_BALANCE = "user_coins_balance"
        private const val KEY_LAST_DAILY_CHECK_IN_TIME = "last_daily_check_in_time"
        private const val KEY_LAST_CONTINUOUS_CHECK_IN_TIME = "last_continuous_check_in_time"
        private const val KEY_CONTINUOUS_CHECK_IN_DAYS = "continuous_check_in_days"

        private const val TAG = "WallpapersLocalDataSour"
    }

    /**
     * Built on first use. The hierarchy adapter makes every Wallpaper subtype inside History and
     * LikedWallpaper go through WallpaperJsonDeserializer, and the same instance both writes and
     * reads the files.
     */
    internal val gson: Gson by lazy {
        GsonBuilder()
            // Register WallpaperJsonDeserializer for the Wallpaper type hierarchy
            .registerTypeHierarchyAdapter(Wallpaper::class.java, WallpaperJsonDeserializer())
            .create()
    }

    private fun likedFile(): File {
        return File(context.filesDir, LIKED_FILENAME)
    }

    private fun historyFile(): File {
        return File(context.filesDir, HISTORY_FILENAME)
    }

    /**
     * If the history cannot be read, an empty list is used and its write replaces the file.
     * Removing by key before inserting at index 0 keeps entries unique and newest first. For
     * example, history [A, B, C] saving B becomes [B, A, C].
     */
    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        val historyResult = getWallpapersHistory()
        val history = if (historyResult is Result.Success) {
            historyResult.data
        } else {
            History(ArrayList())
        }
        history.wallpapers.removeAll { it.key == wallpaper.key }
        history.wallpapers.add(0, wallpaper)
        withContext(Dispatchers.IO) {
            try {
                historyFile().writeText(gson.toJson(history))
            } catch (e: Exception) {
                // write failures are ignored
            }
        }
    }

    /**
     * A missing or empty file counts as an empty history, not an error. Only read or parse
     * exceptions become Result.Error.
     */
    override suspend fun getWallpapersHistory(): Result<History> {
        return withContext(Dispatchers.IO) {
            try {
                val file = historyFile()
                if (!file.exists()) return@withContext Result.Success(History(ArrayList()))
                val json = file.readText()
                if (json.isEmpty()) return@withContext Result.Success(History(ArrayList()))
                Result.Success(gson.fromJson(json, History::class.java))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            // 去重，新增元素在首位
            it.wallpapers.removeAll { it.key == wallpaper.key }
            it.wallpapers.add(0, wallpaper)
        }
    }

    /**
     * Deleting a key that is not present still rewrites the file with unchanged contents.
     */
    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        saveLikedWallpaperInner {
            it.wallpapers.removeAll { it.key == wallpaper.key }
        }
    }

    /**
     * Shared read-modify-write for the liked list. The block mutates the loaded object in place
     * before it is serialized. When the read fails, the block runs against a fresh empty list, and
     * that result replaces whatever the file held.
     */
    private suspend fun saveLikedWallpaperInner(block: (LikedWallpaper) -> Unit) {
        val likedResult = getLikedWallpapers()
        val liked = if (likedResult is Result.Success) likedResult.data else LikedWallpaper(ArrayList())
        block.invoke(liked)
        withContext(Dispatchers.IO) {
            try {
                likedFile().writeText(gson.toJson(liked))
            } catch (e: Exception) {
                // write failures are ignored
            }
        }
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        return withContext(Dispatchers.IO) {
            try {
                val file = likedFile()
                if (!file.exists()) return@withContext Result.Success(LikedWallpaper(ArrayList()))
                val json = file.readText()
                if (json.isEmpty()) return@withContext Result.Success(LikedWallpaper(ArrayList()))
                Result.Success(gson.fromJson(json, LikedWallpaper::class.java))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * DiyType.getDefaultConfigResId picks the raw resource for the given type. Empty text is
     * reported as Result.Error wrapping a NullPointerException, the same marker
     * getPromotionFeedItem uses.
     */
    override suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg> =
        withContext(Dispatchers.IO) {
            try {
                val result =
                    readTextFileFromResource(context, DiyType.getDefaultConfigResId(diyType))
                if (result.isNotEmpty()) {
                    Result.Success(gson.fromJson(result, ApiConfigBg::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    /**
     * No local recommendations exist. This returns an error instead of throwing, unlike upload,
     * getWallpapers, getCoinAcquisitionTasks and getServerTime, which throw IllegalStateException
     * via error().
     */
    override suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper> {
        return Result.Error(NullPointerException("local Recommend Wallpapers is null"))
    }

    override suspend fun getAdConfig(): AdConfig? =
        withContext(Dispatchers.IO) {
            // The resource is read outside the try, so a read exception reaches the caller. Only a
            // parse exception turns into null.
            val jsonStr = readTextFileFromResource(context, R.raw.ad_config)
            try {
                gson.fromJson(jsonStr, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * error() throws IllegalStateException, so this must only be reached through a remote source.
     */
    override suspend fun upload(resource: File, type: Int, name: String, author: String): Boolean {
        error("本地不支持")
    }

    override suspend fun getWallpapers(
        page: String,
        offset: Int,
        size: Int,
    ): Result<ApiWallpaper> {
        error("本地不支持")
    }

    override suspend fun getSubsConfig(): SubsConfig? =
        withContext(Dispatchers.IO) {
            // As in getAdConfig, only the parse step is guarded.
            val jsonStr = readTextFileFromResource(context, R.raw.subs_config)
            try {
                gson.fromJson(jsonStr, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> =
        withContext(Dispatchers.IO) {
            try {
                val jsonStr = readTextFileFromResource(context, R.raw.local_notification)
                // For empty input Gson returns null, and the NullPointerException from
                // config.tasks is then caught as Result.Error.
                val config = gson.fromJson(jsonStr, LocalNotificationConfig::class.java)
                Result.Success(config.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> =
        withContext(Dispatchers.IO) {
            try {
                val result = readTextFileFromResource(context, R.raw.feed_promotion)
                if (result.isNotEmpty()) {
                    Result.Success(gson.fromJson(result, PromotionFeed::class.java))
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }

    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        error("本地不支持")
    }

    /**
     * Holds no value until observerCoinsBalance, refreshCoinsBalance or a coin change sets it.
     */
    private val observableCoinsBalance: MutableLiveData<Int> = MutableLiveData()

    /**
     * Loads the stored balance only on the first call. Later calls return the cached LiveData
     * without rereading preferences.
     */
    override fun observerCoinsBalance(): LiveData<Int> {
        if (observableCoinsBalance.value == null) {
            observableCoinsBalance.value = SPUtils.getInt(KEY_USER_COINS_BALANCE, 0)
        }
        return observableCoinsBalance
    }

    override fun refreshCoinsBalance() {
        val balance = SPUtils.getInt(KEY_USER_COINS_BALANCE, 0)
        observableCoinsBalance.value = balance
    }

    override fun saveCoins(amount: Int) {
        increaseCoinBalance(amount)
    }

    override fun consumeCoins(amount: Int) {
        // 扣减操作：直接传负数
        increaseCoinBalance(-amount)
    }

    /**
     * The base is the LiveData value, not preferences. If nothing has loaded it yet, the base is 0
     * and the stored balance is overwritten: with 50 stored and no prior observe or refresh,
     * saveCoins(10) stores 10. Nothing floors the result, so consuming 30 from 20 stores -10.
     */
    private fun increaseCoinBalance(amount: Int) {
        val currentBalance = observableCoinsBalance.value ?: 0
        val newBalance = currentBalance + amount

        // 更新 LiveData
        observableCoinsBalance.value = newBalance

        // 同步更新本地 SharedPreferences
        SPUtils.putInt(KEY_USER_COINS_BALANCE, newBalance)
    }

    // --- 每日签到 ---
    override suspend fun getLastDailyCheckInTime(): Long {
        // 0L means no daily check-in has ever been recorded.
        return SPUtils.getLong(KEY_LAST_DAILY_CHECK_IN_TIME, 0L)
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return observableLastDailyCheckInTime
    }

    /**
     * Empty until refreshDailyCheckInStatus or dailyCheckIn assigns it.
     */
    private val observableLastDailyCheckInTime = MutableLiveData<Long>()

    /**
     * This is a suspend function, but it assigns value directly, so the calling coroutine must be
     * on the main thread.
     */
    override suspend fun refreshDailyCheckInStatus() {
        observableLastDailyCheckInTime.value = getLastDailyCheckInTime()
    }

    /**
     * There is no same-day guard. Each call overwrites the timestamp with the current time.
     */
    override fun dailyCheckIn() {
        val now = System.currentTimeMillis()
        observableLastDailyCheckInTime.value = now
        SPUtils.putLong(KEY_LAST_DAILY_CHECK_IN_TIME, now)
    }

    // --- 连续签到 ---
    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        return observableLastContinuousCheckInTime
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        return observableContinuousCheckInDays
    }

    private val observableLastContinuousCheckInTime = MutableLiveData<Long>()
    private val observableContinuousCheckInDays = MutableLiveData<Int>()

    override suspend fun getLastContinuousCheckInTime(): Long {
        return SPUtils.getLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, 0L)
    }

    /**
     * Reading this may also reset the stored count. A lastTime is "yesterday" when adding one day
     * lands it in today. Stored 3 with last check-in yesterday returns 3. Stored 7 with last
     * check-in yesterday resets to 0, starting a new seven-day cycle. Stored 7 with last check-in
     * today returns 7. A lastTime of 0, or two days ago, resets to 0.
     */
    override suspend fun getContinuousCheckInDays(): Int {
        val lastTime = getLastContinuousCheckInTime()

        // 1. 如果今天或昨天都没有签到记录，说明中断了，返回 0
        val isToday = android.text.format.DateUtils.isToday(lastTime)
        val isYesterday =
            android.text.format.DateUtils.isToday(lastTime + android.text.format.DateUtils.DAY_IN_MILLIS)

        return if (isToday || isYesterday) {
            val days = SPUtils.getInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)

            // 2. 如果当前天数是满的(7天)且今天没签到，说明是新周期的开始，清零
            if (days >= 7 && !isToday) {
                SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
                0
            } else {
                days
            }
        } else {
            // 3. 已经断签
            SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, 0)
            0
        }
    }

    /**
     * The time is refreshed before the days because getContinuousCheckInDays may write a reset
     * that continuousCheckIn later builds on.
     */
    override suspend fun refreshContinuousCheckInStatus() {
        observableLastContinuousCheckInTime.value = getLastContinuousCheckInTime()
        observableContinuousCheckInDays.value = getContinuousCheckInDays()
    }

    /**
     * The day count increments from the LiveData value, so refreshContinuousCheckInStatus should
     * run first. For example, 7 stored from yesterday refreshes to 0, and checking in then gives
     * 1. Without the refresh the count starts from 0, giving 1 regardless of what is stored. There
     * is no cap at seven here, and a second call on the same day increments again.
     */
    override fun continuousCheckIn() {
        val now = System.currentTimeMillis()

        observableLastContinuousCheckInTime.value = now
        SPUtils.putLong(KEY_LAST_CONTINUOUS_CHECK_IN_TIME, now)

        // 天数 +1
        val currentDays = (observableContinuousCheckInDays.value ?: 0) + 1

        observableContinuousCheckInDays.value = currentDays
        SPUtils.putInt(KEY_CONTINUOUS_CHECK_IN_DAYS, currentDays)
    }

    override suspend fun getServerTime(): Result<Long> {
        error("本地不支持")
    }

    /**
     * Holds no resources needing release. The LiveData and files need no cleanup here.
     */
    override fun destroy() = Unit


}
