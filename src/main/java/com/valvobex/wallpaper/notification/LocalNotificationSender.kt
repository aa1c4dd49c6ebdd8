/*
 * Turns a fired task into a posted notification, with one sender per type. sendNotification picks
 * the sender. Each sender launches a coroutine on the main thread, reads when the user last did
 * the matching action, and stops if that was today. Otherwise it downloads the images off the main
 * thread, builds a notification on the shared channel that opens SplashActivity with the
 * coin_center destination, and posts it with the task type as its id.
 */
package com.valvobex.wallpaper.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.format.DateUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.valvobex.util.Log
import com.valvobex.util.buildNotification
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.coins.lucky.getLastLuckySpinTime
import com.valvobex.wallpaper.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher and returns the large icon and the big picture as a pair. The icon is
 * resized to a square the size of the notification_pic_width dimension and cropped to a circle,
 * while the big picture is kept as downloaded. Either one is null when its URL on the task is
 * null.
 */
private suspend fun downloadImages(
    task: LocalNotificationTask,
    context: Context
): Pair<Bitmap?, Bitmap?> {

    return withContext(Dispatchers.IO) {

        val targetSize = context.resources.getDimensionPixelSize(R.dimen.notification_pic_width)
        var largeIconBitmap: Bitmap? = null
        task.bigIcon?.let {
            largeIconBitmap = ServiceLocator.getImageDownloader(context)
                .download(it)
                .resize(targetSize, targetSize)
                .cropCircle()
                .bitmap
        }

        var bigPicBitmap: Bitmap? = null
        task.bigPicture?.let {
            bigPicBitmap = ServiceLocator.getImageDownloader(context).download(it).bitmap
        }

        largeIconBitmap to bigPicBitmap
    }
}

private fun sendDailyRewardNotification(
    wallpaperRepository: WallpapersRepository,
    task: LocalNotificationTask,
    context: Context
) {
    // MainScope is not tied to the receiver, so the work goes on after onReceive returns.
    val scope = MainScope()
    scope.launch {
        val lastDailyRewardTime = withContext(Dispatchers.IO) {
            wallpaperRepository.getLastDailyCheckInTime()
        } ?: task.triggerTime()

        // The reward comes back each calendar day, as the coins center's daily check-in counts it.
        if (DateUtils.isToday(lastDailyRewardTime)) {
            return@launch
        }

        // The body is built from the app label, not from task.text.
        val text = context.getString(
            R.string.local_notification_daily_rewards_text,
            context.getString(R.string.app_label)
        )
        val (largeIcon, bigPic) = downloadImages(task, context)
        val color = ContextCompat.getColor(context, R.color.default_notification_color)

        val intent = Intent(context, SplashActivity::class.java).putExtra("destination", "coin_center")
        val receivePending =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = context.buildNotification(
            LocalNotificationAlarmReceiver.CHANNEL_ID,
            task.title,
            text,
            R.drawable.ic_notify_stat,
            largeIcon,
            bigPic,
            color,
            receivePending
        )

        val notificationManager = NotificationManagerCompat.from(context)
        // The task type is the notification id, so a later post of the same type replaces the
        // earlier one.
        notificationManager.notify(task.type, notification)

        Log.d("${task.type} notification sent")
    }
}

private fun sendCheckInNotification(
    wallpaperRepository: WallpapersRepository,
    task: LocalNotificationTask,
    context: Context
) {
    val scope = MainScope()
    scope.launch {
        // Unlike the daily reward, this read has no fallback and goes to isToday as it is.
        val lastCheckInDate = withContext(Dispatchers.IO) {
            wallpaperRepository.getLastContinuousCheckInTime()
        }

        if (DateUtils.isToday(lastCheckInDate)) {
            // Already checked in today, no need to send the notification
            return@launch
        }

        val (largeIcon, bigPic) = downloadImages(task, context)
        val color = ContextCompat.getColor(context, R.color.default_notification_color)

        val intent = Intent(context, SplashActivity::class.java).putExtra("destination", "coin_center")
        val receivePending =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = context.buildNotification(
            LocalNotificationAlarmReceiver.CHANNEL_ID,
            task.title,
            task.text,
            R.drawable.ic_notify_stat,
            largeIcon,
            bigPic,
            color,
            receivePending
        )

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(task.type, notification)

        Log.d("${task.type} notification sent")
    }
}

/**
 * Public, unlike the other two senders, and takes no repository, since the spin time comes from
 * getLastLuckySpinTime.
 */
fun sendCheckLuckySpinNotification(
    context: Context,
    task: LocalNotificationTask
) {
    val scope = MainScope()
    scope.launch {
        // The last spin time is read on the main thread, with no switch to IO.
        if (DateUtils.isToday(getLastLuckySpinTime())) {
            // Already played today, not need to send notification
            return@launch
        }

        val (largeIcon, bigPic) = downloadImages(task, context)
        val color = ContextCompat.getColor(context, R.color.default_notification_color)

        val intent = Intent(context, SplashActivity::class.java).putExtra("destination", "coin_center")
        val receivePending =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = context.buildNotification(
            LocalNotificationAlarmReceiver.CHANNEL_ID,
            task.title,
            task.text,
            R.drawable.ic_notify_stat,
            largeIcon,
            bigPic,
            color,
            receivePending
        )

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(task.type, notification)

        Log.d("${task.type} notification sent")
    }
}

fun Context.sendNotification(task: LocalNotificationTask) {
    // Types other than 200, 300 and 400 post nothing. The first two take the repository from the
    // application context, which must be a WallpaperApplication.
    when(task.type) {
        200 -> {
            val app = applicationContext as WallpaperApplication
            val wallpaperRepository = ServiceLocator.provideWallpapersRepository(app)
            sendDailyRewardNotification(wallpaperRepository, task, this)
        }
        300 -> {
            val app = applicationContext as WallpaperApplication
            val wallpaperRepository = ServiceLocator.provideWallpapersRepository(app)
            sendCheckInNotification(wallpaperRepository, task, this)
        }
        400 -> {
            sendCheckLuckySpinNotification(this, task)
        }
    }
}
