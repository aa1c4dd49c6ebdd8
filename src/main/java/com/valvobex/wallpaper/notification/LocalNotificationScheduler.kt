/*
 * Keeps the current notification tasks and their alarms in process memory and sets or clears those
 * alarms with AlarmManager. scheduleNotifications replaces the whole set, cancelAll clears it, and
 * the receiver reads tasks back through getTask. Both lists start empty in a new process.
 */
package com.valvobex.wallpaper.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.valvobex.util.areNotificationsEnabled
import com.valvobex.util.createNotificationChannel
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

object LocalNotificationScheduler {
    private val localNotificationTasks = ArrayList<LocalNotificationTask>()
    private val alarmTasks = ArrayList<PendingIntent>()

    fun cancelAll(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancelAllSchedules()

        localNotificationTasks.clear()
    }

    /**
     * Cancels only the PendingIntents held in alarmTasks, so alarms set by an earlier process are
     * not reached here.
     */
    fun AlarmManager.cancelAllSchedules() {
        if(alarmTasks.isEmpty()) {
            return
        }

        for(task in alarmTasks) {
            cancel(task)
        }

        alarmTasks.clear()
    }

    fun getTask(type: Int): LocalNotificationTask? {
        for(task in localNotificationTasks) {
            if(task.type == type) {
                return task
            }
        }
        return null
    }

    fun scheduleNotifications(context: Context, tasks: List<LocalNotificationTask>) {
        // A list equal to the stored one means its alarms are already set, so nothing is redone.
        if(tasks == localNotificationTasks) {
            return
        }

        localNotificationTasks.clear()

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Old alarms are cancelled before the enabled check, so a call made with notifications off
        // still clears them.
        alarmManager.cancelAllSchedules()

        context.createNotificationChannel(
            LocalNotificationAlarmReceiver.CHANNEL_ID,
            context.getString(R.string.local_notification_channel_name),
            context.getString(R.string.local_notification_channel_desc)
        )

        if(!context.areNotificationsEnabled(LocalNotificationAlarmReceiver.CHANNEL_ID)) {
            return
        }

        for(task in tasks) {
            val alarmTask = LocalNotificationAlarmReceiver.createAlarmTask(context, task) ?: continue
            // RTC does not wake the device. The alarm first fires near triggerTime and then about
            // once a day, with inexact timing.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC,
                task.triggerTime(),
                AlarmManager.INTERVAL_DAY,
                alarmTask
            )
            alarmTasks.add(alarmTask)
        }

        localNotificationTasks.addAll(tasks)
    }

}
