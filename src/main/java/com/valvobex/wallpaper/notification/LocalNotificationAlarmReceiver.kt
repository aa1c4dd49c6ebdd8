/*
 * Builds and handles the daily alarms behind local reminder notifications. The companion turns a
 * task into a broadcast PendingIntent that targets this receiver, and LocalNotificationScheduler
 * hands that PendingIntent to AlarmManager. When the alarm fires, onReceive checks the channel,
 * recovers the task and passes it to sendNotification.
 */
package com.valvobex.wallpaper.notification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvobex.util.areNotificationsEnabled
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

class LocalNotificationAlarmReceiver : BroadcastReceiver() {

    companion object {

        const val CHANNEL_ID = "local_notification"

        /**
         * Returns null for any type other than 200, 300 or 400, so such tasks get no alarm. The
         * type is also the request code, so a second call for the same type yields the same
         * PendingIntent, with its extras replaced because of FLAG_UPDATE_CURRENT.
         */
        fun createAlarmTask(context: Context, task: LocalNotificationTask): PendingIntent? {
            val action = when(task.type) {
                200 -> {
                    "com.valvobex.wallpaper.notification.DAILY_REWARD"
                }
                300 -> {
                    "com.valvobex.wallpaper.notification.CHECK_IN"
                }
                400 -> {
                    "com.valvobex.wallpaper.notification.LUCKY_SPIN"
                }
                else -> {
                    return null
                }
            }

            val intent = Intent(context, LocalNotificationAlarmReceiver::class.java).apply {
                setAction(action)
                putExtra("type", task.type)
                // The task goes with the alarm too, for a process that no longer holds it.
                putExtra("title", task.title)
                putExtra("text", task.text)
                putExtra("bigIcon", task.bigIcon)
                putExtra("bigPicture", task.bigPicture)
                putExtra("time", task.time)
            }
            return PendingIntent.getBroadcast(
                context,
                task.type,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // The channel is checked each time the alarm fires, so turning the channel off stops the
        // reminders at the next firing.
        if(!context.areNotificationsEnabled(CHANNEL_ID)) {
            // Notifications disabled, clearing scheduled tasks
            LocalNotificationScheduler.cancelAll(context)
            return
        }

        // A missing type reads as 0. When no stored task matches and the title, text or time extra
        // is missing, the method returns without posting anything.
        val type = intent.getIntExtra("type", 0)
        // Tasks live in the scheduler's memory. After the process restarts, the task is built
        // again from the alarm's extras.
        val task = LocalNotificationScheduler.getTask(type) ?: LocalNotificationTask(
            type,
            intent.getStringExtra("title") ?: return,
            intent.getStringExtra("text") ?: return,
            intent.getStringExtra("bigIcon"),
            intent.getStringExtra("bigPicture"),
            intent.getStringExtra("time") ?: return
        )
        context.sendNotification(task)
    }

}
