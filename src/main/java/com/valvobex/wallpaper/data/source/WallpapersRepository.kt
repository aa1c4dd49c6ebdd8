/*
 * Contract that declares every WallpapersDataSource operation and adds push handling plus LiveData
 * observers for history, coin tasks and notification tasks. For those three, observe returns a
 * stream, get returns a one-off Result and refresh returns nothing, so a refresh result is visible
 * only through the observer. getConfigBgList and getPromotionFeedItem drop the data source's
 * Result wrapper and hand back a value that is empty when no source has one. Coin balance and
 * check-in members carry the same signatures as the data source.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File

interface WallpapersRepository {

    /**
     * Read-only and nullable, so callers must handle null; the only push input in this contract is
     * onPushDataReceived.
     */
    val pushWallpaper: Wallpaper?

    val pushWallpapers: List<Wallpaper>?

    fun destroy()

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    fun observeWallpapersHistory(): LiveData<Result<History>>
    suspend fun getWallpapersHistory(): Result<History>
    suspend fun refreshWallpapersHistory()

    /**
     * Returns a bare value (an empty list when no source has one), unlike the Result from
     * WallpapersDataSource.getConfigBgList.
     */
    suspend fun getConfigBgList(diyType: Int): ApiConfigBg

    fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>>
    suspend fun getCoinAcquisitionTasks(): Result<List<Task>>
    suspend fun refreshCoinAcquisitionTasks()

    fun observeLocalNotificationTasks(): LiveData<Result<List<LocalNotificationTask>>>
    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>
    suspend fun refreshLocalNotificationTasks()

    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    suspend fun onPushDataReceived(pushType: String?, pushData: String?)

    suspend fun getServerTime(): Result<Long>

    suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper>

    /**
     * No Result wrapper here, unlike the data source; an empty feed when no source has one.
     */
    suspend fun getPromotionFeedItem(): PromotionFeed

    fun observerCoinsBalance(): LiveData<Int>

    fun refreshCoinsBalance()

    fun consumeCoins(amount: Int)

    fun saveCoins(amount: Int)

    fun dailyCheckIn()

    fun continuousCheckIn()

    /**
     * 获取每日签到的最新状态
     */
    fun observeLastDailyCheckInTime(): LiveData<Long>
    suspend fun refreshDailyCheckInStatus()
    suspend fun getLastDailyCheckInTime(): Long

    /**
     * 获取连续签到的最新状态
     */
    fun observeLastContinuousCheckInTime(): LiveData<Long>
    suspend fun refreshContinuousCheckInStatus()
    suspend fun getLastContinuousCheckInTime(): Long

    /**
     * 获取连续签到天数
     */
    fun observeContinuousCheckInDays(): LiveData<Int>
    suspend fun getContinuousCheckInDays(): Int

    /**
     * Reports the outcome only as a Boolean with no error detail, unlike the Result-returning
     * reads.
     */
    suspend fun upload(resource: File, type: Int, name: String, author: String): Boolean
}
