/*
 * Contract for one wallpaper data source, covering likes and history, DIY backgrounds, coin and
 * notification tasks, ad and subscription config, coin balance and check-in state, the promotion
 * feed, uploads, server time and paged wallpapers. Most reads come back wrapped in Result, so a
 * failure is a value rather than an exception, while the two config getters return null instead.
 * Coin and check-in state is exposed as LiveData. The refresh and mutation calls return nothing,
 * so their outcome reaches callers only through those observables or the suspend getters.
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

interface WallpapersDataSource {

    fun destroy()

    suspend fun saveLikedWallpaper(wallpaper: Wallpaper)

    suspend fun getLikedWallpapers(): Result<LikedWallpaper>

    suspend fun deleteLikedWallpaper(wallpaper: Wallpaper)

    suspend fun saveWallpaperHistory(wallpaper: Wallpaper)

    suspend fun getWallpapersHistory(): Result<History>

    suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg>

    suspend fun getCoinAcquisitionTasks(): Result<List<Task>>

    suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>>

    /**
     * Nullable with no Result wrapper, like getSubsConfig below.
     */
    suspend fun getAdConfig(): AdConfig?

    suspend fun getSubsConfig(): SubsConfig?

    fun observerCoinsBalance(): LiveData<Int>

    /**
     * Returns nothing; a caller that needs the new balance reads it from observerCoinsBalance.
     */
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

    suspend fun getPromotionFeedItem(): Result<PromotionFeed>

    suspend fun upload(resource: File, type: Int, name: String, author: String): Boolean

    /**
     * Unix seconds; the remote source answers the device clock when the server cannot be reached.
     */
    suspend fun getServerTime(): Result<Long>

    /**
     * A response without data becomes Result.Error, so a Success always holds a page.
     */
    suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper>

    /**
     * Takes no page key, unlike getWallpapers; which page it queries is left to the
     * implementation.
     */
    suspend fun getRecommendWallpapers(offset: Int, size: Int): Result<ApiWallpaper>

    companion object {
        // Distinct Int codes in a companion shared by all implementers. PUSH_TYPE_WALLPAPER is a
        // String, so it compares with a push type string such as the one
        // WallpapersRepository.onPushDataReceived receives.
        const val WALLPAPER_LAYOUT_DIALOG = 0x000B
        const val WALLPAPER_LAYOUT_DETAIL = 0x000C
        const val PUSH_TYPE_WALLPAPER = "0"
    }

}
