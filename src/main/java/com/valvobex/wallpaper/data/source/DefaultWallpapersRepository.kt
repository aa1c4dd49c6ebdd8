/*
 * Repository that merges a local and a remote WallpapersDataSource behind one interface. Configs
 * (ad, subscription, promotion feed, DIY backgrounds, notification tasks) try remote first and
 * fall back to local; likes, history, coins and check-ins go only to local; feeds, uploads, server
 * time and coin tasks go only to remote. Push payloads are downloaded and parked in two fields
 * that pushWallpaper and pushWallpapers hand out once each. Three LiveData holders are filled only
 * when their refresh method runs, and the subscription config is cached until destroy.
 */
package com.valvobex.wallpaper.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.GsonBuilder
import com.kk.orientationprovider.GyroscopeOrientationProvider
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.apimodel.ApiSection
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.apimodel.toFeedItems
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.ui.subscribe.SubsConfig

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class DefaultWallpapersRepository(
    private val wallpapersLocalDataSource: WallpapersDataSource,
    private val wallpapersRemoteDataSource: WallpapersDataSource
) : WallpapersRepository {

    /**
     * Holds the first non-null subscription config; a null result is not stored, so a later call
     * tries the sources again.
     */
    private var subsConfigCache: SubsConfig? = null

    /**
     * Stays empty until refreshWallpapersHistory runs; observers see nothing before that first
     * refresh.
     */
    private val observableWallpapersHistory = MutableLiveData<Result<History>>()

    private val observableCoinAcquisitionTasks = MutableLiveData<Result<List<Task>>>()

    private val localNotificationTasks = MutableLiveData<Result<List<LocalNotificationTask>>>()

    /**
     * Pending push results, written by onPushDataReceived and cleared by the getters below; an
     * empty or failed push leaves any earlier pending value in place.
     */
    private var pushWallpaperSingle: Wallpaper? = null
    private var pushWallpaperList: List<Wallpaper>? = null

    /**
     * Both data sources are torn down and the subscription cache is dropped, so the next
     * getSubsConfig queries the sources again.
     */
    override fun destroy() {
        wallpapersLocalDataSource.destroy()
        wallpapersRemoteDataSource.destroy()
        subsConfigCache = null
    }

    /**
     * Runs on Dispatchers.IO because the HTTP call below is blocking; every failure is caught, so
     * a bad push never reaches the caller.
     */
    override suspend fun onPushDataReceived(pushType: String?, pushData: String?) {
        withContext(Dispatchers.IO) {
            // Only push type "0" carries a wallpaper payload; any other type, including null,
            // returns without work.
            if (pushType != "0") return@withContext
            if (pushData.isNullOrBlank()) return@withContext
            try {
                val client = OkHttpClient()
                // pushData is used directly as the request URL.
                val httpRequest: Request = Request.Builder().url(pushData).build()
                val response = FirebasePerfOkHttpClient.execute(client.newCall(httpRequest))
                response.body?.let { body ->
                    val section =
                        GsonBuilder().create().fromJson(body.string(), ApiSection::class.java)
                    val hasRequiredSensor =
                        GyroscopeOrientationProvider.hasRequiredSensor(WallpaperApplication.context)
                    // Only Wallpaper entries are kept from the section's feed items; the gyroscope
                    // check is passed so the conversion knows whether the device has the needed
                    // sensor.
                    val wallpapers =
                        section.toFeedItems(hasRequiredSensor, 0).filterIsInstance<Wallpaper>().toList()
                    val layout = section.layout
                    // Leaves the let block only, so nothing is stored and earlier pending pushes
                    // survive.
                    if (wallpapers.isEmpty()) return@let
                    // History is merged in so each wallpaper's unlocked flag reflects local state
                    // before filtering; if history loading fails, the flags stay as parsed.
                    val history = wallpapersLocalDataSource.getWallpapersHistory()
                    if (history is Result.Success) {
                        wallpapers.updateStateFromHistory(history.data)
                    }
                    // Locked wallpapers are preferred. Example: [A unlocked, B locked] gives [B];
                    // if all are unlocked the filter is empty and the full list is used instead.
                    val filtered = wallpapers.filter { !it.unlocked }
                    // 11: single wallpaper push, 12: wallpaper list push
                    if (layout == 11) {
                        // Layout 11 stores one wallpaper, the first locked one or else the first
                        // overall; any layout besides 11 and 12 stores nothing.
                        pushWallpaperSingle = if (filtered.isNotEmpty()) {
                            filtered.first()
                        } else {
                            wallpapers.first()
                        }
                    } else if (layout == 12) {
                        pushWallpaperList = if (filtered.isNotEmpty()) filtered else wallpapers
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Reading returns the pending single push and clears it, so a second read gives null until the
     * next push arrives.
     */
    override val pushWallpaper: Wallpaper? get() {
        val result = pushWallpaperSingle
        pushWallpaperSingle = null
        return result
    }

    /**
     * This is a one-shot read, like pushWallpaper, and clears the stored list.
     */
    override val pushWallpapers: List<Wallpaper>? get() {
        val result = pushWallpaperList
        pushWallpaperList = null
        return result
    }

    /**
     * A null from the remote source falls through to the local one; both null yields null.
     */
    override suspend fun getAdConfig(): AdConfig? {
        return wallpapersRemoteDataSource.getAdConfig() ?: wallpapersLocalDataSource.getAdConfig()
    }

    /**
     * The cache check makes repeated calls free after the first non-null load.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        if (subsConfigCache != null) {
            return subsConfigCache
        }
        subsConfigCache = wallpapersRemoteDataSource.getSubsConfig()
            ?: wallpapersLocalDataSource.getSubsConfig()
        return subsConfigCache
    }

    /**
     * Remote wins on Success; any other Result falls to local, and if that also fails a feed with
     * an empty list is returned, so callers always get a value.
     */
    override suspend fun getPromotionFeedItem(): PromotionFeed {
        val remote = wallpapersRemoteDataSource.getPromotionFeedItem()
        if (remote is Result.Success) return remote.data
        val local = wallpapersLocalDataSource.getPromotionFeedItem()
        if (local is Result.Success) return local.data
        return PromotionFeed("", listOf())
    }

    /**
     * No local fallback: remote errors are passed straight back in the Result.
     */
    override suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper> {
        return wallpapersRemoteDataSource.getWallpapers(page, offset, size)
    }

    override suspend fun getRecommendWallpapers(
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> {
        return wallpapersRemoteDataSource.getRecommendWallpapers(offset, size)
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        return wallpapersLocalDataSource.getLikedWallpapers()
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        wallpapersLocalDataSource.saveLikedWallpaper(wallpaper)
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        wallpapersLocalDataSource.deleteLikedWallpaper(wallpaper)
    }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        wallpapersLocalDataSource.saveWallpaperHistory(wallpaper)
    }

    override suspend fun getWallpapersHistory(): Result<History> {
        return wallpapersLocalDataSource.getWallpapersHistory()
    }

    override suspend fun upload(resource: File, type: Int, name: String, author: String): Boolean {
        return wallpapersRemoteDataSource.upload(resource, type, name, author)
    }

    override suspend fun refreshWallpapersHistory() {
        // Assigning LiveData.value must happen on the main thread, so this suspend function must
        // be called from a main-dispatcher coroutine.
        observableWallpapersHistory.value = wallpapersLocalDataSource.getWallpapersHistory()
    }

    override fun observeWallpapersHistory(): LiveData<Result<History>> {
        return observableWallpapersHistory
    }

    override suspend fun getServerTime(): Result<Long> {
        return wallpapersRemoteDataSource.getServerTime()
    }

    /**
     * Same remote-then-local order as getPromotionFeedItem, ending in an ApiConfigBg with an empty
     * list when both fail.
     */
    override suspend fun getConfigBgList(diyType: Int): ApiConfigBg {
        val remote = wallpapersRemoteDataSource.getConfigBgList(diyType)
        if (remote is Result.Success) return remote.data
        val local = wallpapersLocalDataSource.getConfigBgList(diyType)
        if (local is Result.Success) return local.data
        return ApiConfigBg(listOf())
    }

    override suspend fun refreshCoinAcquisitionTasks() {
        // Pushes the current remote result, error or success, to observers; the same main-thread
        // rule as refreshWallpapersHistory applies.
        observableCoinAcquisitionTasks.value = getCoinAcquisitionTasks()
    }

    override fun observeCoinAcquisitionTasks(): LiveData<Result<List<Task>>> {
        return observableCoinAcquisitionTasks
    }

    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        return wallpapersRemoteDataSource.getCoinAcquisitionTasks()
    }

    override suspend fun refreshLocalNotificationTasks() {
        // Publishes whatever getLocalNotificationTasks returns, which may be the local source's
        // error.
        localNotificationTasks.value = getLocalNotificationTasks()
    }

    override fun observeLocalNotificationTasks(): LiveData<Result<List<LocalNotificationTask>>> {
        return localNotificationTasks
    }

    /**
     * All coin and check-in operations below go only to the local source; the balance and check-in
     * LiveData come from that source, not from this repository.
     */
    override fun saveCoins(amount: Int) {
        wallpapersLocalDataSource.saveCoins(amount)
    }

    override fun consumeCoins(amount: Int) {
        wallpapersLocalDataSource.consumeCoins(amount)
    }

    override fun refreshCoinsBalance() {
        wallpapersLocalDataSource.refreshCoinsBalance()
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        return wallpapersLocalDataSource.observerCoinsBalance()
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastDailyCheckInTime()
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        return wallpapersLocalDataSource.observeLastContinuousCheckInTime()
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        return wallpapersLocalDataSource.observeContinuousCheckInDays()
    }

    override suspend fun refreshDailyCheckInStatus() {
        wallpapersLocalDataSource.refreshDailyCheckInStatus()
    }

    override suspend fun refreshContinuousCheckInStatus() {
        wallpapersLocalDataSource.refreshContinuousCheckInStatus()
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastDailyCheckInTime()
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        return wallpapersLocalDataSource.getLastContinuousCheckInTime()
    }

    override suspend fun getContinuousCheckInDays(): Int {
        return wallpapersLocalDataSource.getContinuousCheckInDays()
    }

    override fun dailyCheckIn() {
        wallpapersLocalDataSource.dailyCheckIn()
    }

    override fun continuousCheckIn() {
        wallpapersLocalDataSource.continuousCheckIn()
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val remote = wallpapersRemoteDataSource.getLocalNotificationTasks()
        // The remote Success is returned as is; otherwise the local Result, success or error, is
        // returned unchanged.
        if (remote is Result.Success) return remote
        return wallpapersLocalDataSource.getLocalNotificationTasks()
    }

}
