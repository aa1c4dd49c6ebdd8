/*
 * Describes one local notification: its type code, texts, optional image URLs and a daily
 * "hour:minute:second" time string. The two suspend loaders fetch bitmaps through Glide on the IO
 * dispatcher. They fall back to bundled drawables when no URL is set and return null on any
 * failure. triggerTime parses the time string once and caches the next matching moment in
 * _triggerTime, so later calls return that same instant.
 */
package com.valvobex.wallpaper.data.model.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvobex.wallpaper.R
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class LocalNotificationTask(
    /**
     * @see TYPE_DAILY_REWARD TYPE_CHECK_IN TYPE_LUCK_SPIN
     */
    val type: Int,
    val title: String,
    val text: String,
    val bigIcon: String? = null,
    val bigPicture: String? = null,
    val time: String
) {
    /**
     * Declared in the class body rather than the constructor, so equals, hashCode and copy ignore
     * it, and a copy starts uncached.
     */
    private var _triggerTime: Long? = null
    suspend fun getBigIconBitmap(context: Context): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (bigIcon.isNullOrBlank()) {
                // Both memory and disk caches are skipped, and get() blocks until the bitmap is
                // ready, which is why this runs on the IO dispatcher.
                Glide.with(context).asBitmap()
                    .load(R.drawable.local_notification_large_icon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
            } else {
                Glide.with(context).asBitmap()
                    .load(bigIcon)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
            }
        } catch (e: Exception) {
            // Any load error, including an unreachable URL, gives null instead of propagating.
            null
        }
    }

    /**
     * Follows the same rules as getBigIconBitmap, using the big-picture drawable as its fallback.
     */
    suspend fun getBigPictureBitmap(context: Context): Bitmap? = withContext(Dispatchers.IO) {
        try {
            if (bigPicture.isNullOrBlank()) {
                Glide.with(context).asBitmap()
                    .load(R.drawable.local_notification_big_picture)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
            } else {
                Glide.with(context).asBitmap()
                    .load(bigPicture)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .submit()
                    .get()
            }
        } catch (e: Exception) {
            null
        }
    }

    fun triggerTime(): Long {
        // The time is computed only on the first call, so it stays fixed even after that moment
        // has passed.
        if (_triggerTime == null) {
            _triggerTime = computeTriggerTime(time)
        }
        return _triggerTime!!
    }

    companion object {
        const val TYPE_DAILY_REWARD = 200
        const val TYPE_CHECK_IN = 300
        const val TYPE_LUCK_SPIN = 400

        const val DESTINATION = "destination"
        const val COIN_CENTER = "coin_center"

        private const val TIME_SEPARATOR = ':'

        private fun computeTriggerTime(time: String): Long {
            val (hour, minute, second) = parseTime(time)
            return computeTriggerTime(hour, minute, second)
        }

        private fun parseTime(time: String): Triple<Int, Int, Int> {
            return try {
                // For example, "21:30:00" yields (21, 30, 0); a string with fewer than three parts
                // or with non-numeric parts throws and takes the random fallback.
                val params = time.split(TIME_SEPARATOR)
                val hour = params[0].toInt()
                val minute = params[1].toInt()
                val second = params[2].toInt()
                Triple(hour, minute, second)
            } catch (e: Exception) {
                // nextInt(11) returns 0 to 10, so the hour falls between 8 and 18; a draw of 3
                // gives 11:00:00.
                val hour = Random.nextInt(11) + 8
                Triple(hour, 0, 0)
            }
        }

        private fun computeTriggerTime(hour: Int, minute: Int, second: Int): Long {
            val calendar = Calendar.getInstance()
            val now = calendar.timeInMillis
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = second
            var triggerTime = calendar.timeInMillis
            // If today's moment is not after now, it moves one day ahead; at 10:00, a time of
            // 09:00 becomes 09:00 tomorrow.
            if (triggerTime <= now) {
                triggerTime += 24 * 60 * 60 * 1000
            }
            return triggerTime
        }
    }
}
