/*
 * Notification helpers used in order: create the channel once, check that the user allows posting
 * to it, then build the notification on that channel id. Below Android O channels do not exist, so
 * channel creation does nothing and the check looks only at the app-wide switch.
 */
package com.valvobex.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Creates (or updates the name and description of) the notification channel [id] with default
 * importance; does nothing before Android O, which has no channels. It is a value of
 * extension-function type so that both `context.createNotificationChannel(id, name, desc)` and
 * `createNotificationChannel(context, id, name, desc)` call it.
 */
val createNotificationChannel: Context.(id: String, name: String, description: String) -> Unit =
    { id, name, description ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = description
            // A null NotificationManager leaves the channel uncreated without error. Creating an
            // existing id again does not change its importance.
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
    }

/**
 * True when the user allows this app's notifications and, from Android O, has not turned off
 * the channel [channelId]. A channel that does not exist yet counts as enabled.
 */
fun Context.areNotificationsEnabled(channelId: String): Boolean {
    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = getSystemService(NotificationManager::class.java)?.getNotificationChannel(channelId)
        // IMPORTANCE_NONE is what a channel the user has switched off reports.
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }
    return true
}

/**
 * Builds an auto-cancelling notification on [channelId] that opens [contentIntent] when tapped.
 * A [bigPicture] is shown expanded; without one the text may expand instead.
 */
fun Context.buildNotification(
    channelId: String,
    title: String,
    text: String,
    @DrawableRes smallIcon: Int,
    largeIcon: Bitmap?,
    bigPicture: Bitmap?,
    @ColorInt color: Int,
    contentIntent: PendingIntent
): Notification {
    // The priority applies below Android O, where channel importance does not exist. Auto-cancel
    // removes the notification once it is tapped.
    val builder = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(smallIcon)
        .setContentTitle(title)
        .setContentText(text)
        .setLargeIcon(largeIcon)
        .setColor(color)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
    if (bigPicture != null) {
        // The summary text shows with the picture when expanded, since the picture takes the place
        // of the content text.
        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(text))
    } else {
        // BigTextStyle shows the full text when expanded instead of one cut-off line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }
    return builder.build()
}
