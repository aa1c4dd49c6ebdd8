/*
 * Supplies wallpaper lists, server time, uploads and several JSON-backed settings for the data
 * layer, using a lazily built Retrofit service and strings read from RemoteConfig. Network calls
 * go through the service and map into Result, with any exception turned into Result.Error. Config
 * reads fetch a RemoteConfig string by key and parse it with one shared Gson instance. Likes,
 * history, check-ins and coin-balance operations throw IllegalStateException unconditionally,
 * while destroy does nothing.
 */
package com.valvobex.wallpaper.data.source.remote

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.util.imageExtFromFileHeader
import com.valvobex.wallpaper.BuildConfig
import com.valvobex.util.readTextFileFromResource
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.coin.TaskConfig
import com.valvobex.wallpaper.data.model.diy.ApiConfigBg
import com.valvobex.wallpaper.data.model.notification.LocalNotificationConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.source.WallpaperService
import com.valvobex.wallpaper.data.source.WallpapersDataSource
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportGetServerTimeFail
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.subscribe.SubsConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WallpapersRemoteDataSource(private val context: Context) : WallpapersDataSource {
    /**
     * Built on first use and shared by every config parser below.
     */
    private val gson: Gson by lazy {
        GsonBuilder().create()
    }

    /**
     * Created on first call, so the base URL and the shared OkHttp client are bound once for the
     * life of this object.
     */
    private val wallpaperService: WallpaperService by lazy {
        Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClientFactory.okHttpClient)
            .build()
            .create(WallpaperService::class.java)
    }

    /**
     * Relies on the suspending Retrofit call for threading and adds no dispatcher switch. A
     * response without data becomes an IllegalStateException carrying errorMsg, which the catch
     * turns into Result.Error, so callers never see a thrown exception.
     */
    override suspend fun getWallpapers(
        page: String,
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> {
        return try {
            val response = wallpaperService.getWallpapers(page, offset, size)
            val data = response.data ?: throw IllegalStateException(response.errorMsg)
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Always requests the "more" page on Dispatchers.IO, with the same null-data rule as
     * getWallpapers.
     */
    override suspend fun getRecommendWallpapers(
        offset: Int,
        size: Int
    ): Result<ApiWallpaper> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = wallpaperService.getRecommendWallpapers(
                "more",
                offset,
                size
            )
            val data = response.data ?: throw IllegalStateException(response.errorMsg)
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun dailyCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun deleteLikedWallpaper(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLikedWallpapers(): Result<LikedWallpaper> {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun saveWallpaperHistory(wallpaper: Wallpaper) {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getWallpapersHistory(): Result<History> {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Always returns Result.Success. On any failure it logs, reports the failure and falls back to
     * the device clock in whole seconds, so callers cannot tell remote time from local time.
     */
    override suspend fun getServerTime(): Result<Long> {
        try {
            // Builds an absolute URL from the base URL rather than a relative path.
            val serverTime = wallpaperService.getServerTime(BuildConfig.SERVER_URL + "api/timezone/Etc/UTC")
            return Result.Success(serverTime.unixtime)
        } catch (e: Exception) {
            e.printStackTrace()
            reportGetServerTimeFail()
        }
        // Integer division truncates milliseconds to seconds, the same unit as unixtime, so 5_999
        // ms gives 5.
        return Result.Success(System.currentTimeMillis() / 1000)
    }

    override suspend fun getLastDailyCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshDailyCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getContinuousCheckInDays(): Int {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun getLastContinuousCheckInTime(): Long {
        throw IllegalStateException("远程尚未支持")
    }

    override fun continuousCheckIn() {
        throw IllegalStateException("远程尚未支持")
    }

    override suspend fun refreshContinuousCheckInStatus() {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastDailyCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeContinuousCheckInDays(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun observeLastContinuousCheckInTime(): LiveData<Long> {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * A blank remote value is not treated as empty here, since only a zero-length string triggers
     * the fallback.
     */
    override suspend fun getCoinAcquisitionTasks(): Result<List<Task>> {
        return try {
            // Fall back to the bundled config when the remote one is empty
            val config = RemoteConfig.getString("coin_config").takeUnless {
                it.isEmpty()
            } ?: withContext(Dispatchers.IO) {
                // Reads the bundled raw resource on the IO dispatcher.
                readTextFileFromResource(context, R.raw.coin_config)
            }
            // Parses on Dispatchers.Default. A null parse result throws at .tasks and is caught as
            // Result.Error, while a config whose tasks is null yields an empty list.
            val taskConfig = withContext(Dispatchers.Default) {
                gson.fromJson(config, TaskConfig::class.java)
            }.tasks ?: emptyList()
            Result.Success(taskConfig)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun observerCoinsBalance(): LiveData<Int> {
        throw IllegalStateException("远程尚未支持")
    }

    override fun destroy() {
    }

    override fun consumeCoins(amount: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun saveCoins(amount: Int) {
        throw IllegalStateException("远程尚未支持")
    }

    override fun refreshCoinsBalance() {
        throw IllegalStateException("远程尚未支持")
    }

    /**
     * Returns null when parsing throws. Gson also returns null for an empty string, so a missing
     * key and bad JSON look the same to callers.
     */
    override suspend fun getSubsConfig(): SubsConfig? {
        val config = RemoteConfig.getString("subs_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(config, SubsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Same null-on-failure behaviour as getSubsConfig, keyed by "ad_config".
     */
    override suspend fun getAdConfig(): AdConfig? {
        val config = RemoteConfig.getString("ad_config")
        return withContext(Dispatchers.Default) {
            try {
                gson.fromJson(config, AdConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Sends the file plus its type, name and author as four multipart parts and returns true when
     * the service call completes without throwing, false on any exception.
     */
    override suspend fun upload(
        resource: File,
        type: Int,
        name: String,
        author: String
    ): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        val parts = ArrayList<MultipartBody.Part>()
        val fileRequestBody: RequestBody = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            resource
        )
        val extFromName = resource.name
        // The extension comes from the file's header bytes, not its name, so a file named "photo"
        // holding JPEG data is sent as "photo.jpg", while "photo.jpg" is sent unchanged.
        val ext = imageExtFromFileHeader(resource)
        val filenameWithExt = if (!extFromName.endsWith(ext)) "${extFromName}.${ext}" else extFromName
        val filePart = MultipartBody.Part.createFormData("resource", filenameWithExt, fileRequestBody)
        parts.add(filePart)
        val typePart = MultipartBody.Part.createFormData("type", type.toString())
        parts.add(typePart)
        val namePart = MultipartBody.Part.createFormData("name", name)
        parts.add(namePart)
        val authorPart = MultipartBody.Part.createFormData("author", author)
        parts.add(authorPart)
        val result = try {
            wallpaperService.uploadWallpaper(parts)
            true
        } catch (e: Exception) {
            false
        }
        // Make the upload take at least the minimum duration
        val elapsed = SystemClock.elapsedRealtime() - startTime
        // Pads short uploads to the minimum duration. A call that took 300 ms waits 700 ms more,
        // while one that took 1500 ms returns at once. The delay runs after both success and
        // failure.
        if (elapsed < WALLPAPER_UPLOAD_MIN_DURATION) {
            delay(WALLPAPER_UPLOAD_MIN_DURATION - elapsed)
        }
        return result
    }

    /**
     * The RemoteConfig key depends on diyType. A zero-length value yields Result.Error with a
     * NullPointerException rather than a parse attempt.
     */
    override suspend fun getConfigBgList(diyType: Int): Result<ApiConfigBg> {
        return withContext(Dispatchers.IO) {
            try {
                val content = RemoteConfig.getString(DiyType.getRemoteConfigName(diyType))
                if (content.length > 0) {
                    val model = gson.fromJson(content, ApiConfigBg::class.java)
                    Result.Success(model)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    /**
     * Follows the same zero-length and parse-error handling as getConfigBgList, with the fixed key
     * "feed_promotion".
     */
    override suspend fun getPromotionFeedItem(): Result<PromotionFeed> {
        return withContext(Dispatchers.IO) {
            try {
                val content = RemoteConfig.getString("feed_promotion")
                if (content.length > 0) {
                    val feedPromotion = gson.fromJson(content, PromotionFeed::class.java)
                    Result.Success(feedPromotion)
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(e)
            }
        }
    }

    override suspend fun getLocalNotificationTasks(): Result<List<LocalNotificationTask>> {
        val config = RemoteConfig.getString("local_notification")
        // Unlike the length checks above, isBlank also rejects whitespace-only values, and it
        // returns before any dispatcher switch.
        if (config.isBlank()) {
            return Result.Error(IllegalStateException("no remote local_notification config"))
        }
        return withContext(Dispatchers.Default) {
            return@withContext try {
                // A null parse result makes .tasks throw, and the catch turns that into
                // Result.Error.
                val taskConfig = gson.fromJson(config, LocalNotificationConfig::class.java)
                Result.Success(taskConfig.tasks)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    companion object {
        private const val TAG = "RemoteDataSource"
        /**
         * In milliseconds, compared against SystemClock.elapsedRealtime differences in upload.
         */
        private const val WALLPAPER_UPLOAD_MIN_DURATION = 1000L
    }
}
