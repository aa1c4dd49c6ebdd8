/*
 * Checks the app's local reminders and push entry points through its real launch path under
 * Robolectric. Before each test, the scheduler and ServiceLocator are reset, the stub server
 * starts, the clock is set to the host's time and 2 GiB of free memory is reported. The launch
 * helper follows splash into main, which schedules the reminders. Alarms are found in the shadow
 * AlarmManager by the action of their saved broadcast intent and fired directly, and posted
 * notifications are read from the shadow NotificationManager.
 */
package com.valvobex.wallpaper.notification

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.valvobex.wallpaper.BuildConfig
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.service.PushMessagingService
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * These are getters, so each access fetches the service and its shadow again.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    @Before
    fun freshProcess() {
        // The scheduler and the repository keep their state in process memory; each test is a new process.
        LocalNotificationScheduler.cancelAll(app)
        ServiceLocator.clear()
        StubServer.start()
        // A device's clock shows today's date (Robolectric's starts in 1970), and it has free memory.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // 1L shl 31 is 2,147,483,648 bytes, or 2 GiB of available memory.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1L shl 31 })
    }

    /** Starts [intent] and follows the activities it starts (splash → main) until the app settles. */
    private fun launch(intent: Intent = Intent(app, SplashActivity::class.java)): Activity {
        // The activity built is always SplashActivity, whatever component `intent` names. Only the
        // intent's extras and action carry over.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idleFor(3000)
        // The loop follows each activity's next started activity, idling 2 s each time, and
        // returns the first one that starts nothing.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            idleFor(2000)
        }
        return activity
    }

    private fun navController(activity: Activity) =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment).navController

    private fun fire(action: String) {
        // Exactly one scheduled alarm must carry `action`, or single throws.
        alarms.fireAlarm(alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == action })
        idleFor(1000)
    }

    private fun hourMinute(alarm: ShadowAlarmManager.ScheduledAlarm): String =
        Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
            .let { "%02d:%02d".format(it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE)) }

    @Test
    fun mainScreenSchedulesOneDailyAlarmPerTaskAtItsTime() {
        assertTrue(launch() is MainActivity)

        // raw/local_notification: daily reward 09:00, check-in 12:30, lucky spin 19:00.
        val byAction = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.action }
        val prefix = "com.valvobex.wallpaper.notification."
        // The check requires exactly these three actions, with no other alarms.
        assertEquals(setOf("DAILY_REWARD", "CHECK_IN", "LUCKY_SPIN").map { prefix + it }.toSet(), byAction.keys)
        assertEquals("09:00", hourMinute(byAction.getValue(prefix + "DAILY_REWARD")))
        assertEquals("12:30", hourMinute(byAction.getValue(prefix + "CHECK_IN")))
        assertEquals("19:00", hourMinute(byAction.getValue(prefix + "LUCKY_SPIN")))
        byAction.values.forEach {
            assertEquals(AlarmManager.INTERVAL_DAY, it.interval)
            // Each alarm repeats every 24 hours and first fires in the future.
            assertTrue(it.triggerAtTime > System.currentTimeMillis())
        }
    }

    @Test
    fun checkInAlarmPostsOnlyBeforeTodaysCheckIn() {
        launch()
        fire("com.valvobex.wallpaper.notification.CHECK_IN")
        val posted = notifications.allNotifications.single()
        assertEquals("local_notification", posted.channelId)
        assertEquals("7-day check-in", posted.extras.getString(Notification.EXTRA_TITLE))

        // Posted notifications are cleared first, so an empty list afterwards reflects only the
        // second firing.
        manager.cancelAll()
        ServiceLocator.provideWallpapersRepository(app).continuousCheckIn()
        fire("com.valvobex.wallpaper.notification.CHECK_IN")
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun checkInAlarmPostsInANewProcess() {
        launch()
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "com.valvobex.wallpaper.notification.CHECK_IN" }
        // The saved intent is taken before the scheduler is cleared and is then sent as a plain
        // broadcast, the way the alarm would deliver it.
        val intent = shadowOf(alarm.operation).savedIntent
        // The alarm usually fires a day later, in a new process whose scheduler holds no task.
        LocalNotificationScheduler.cancelAll(app)
        app.sendBroadcast(intent)
        idleFor(1000)
        assertEquals("7-day check-in", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun tappingDailyRewardReminderOpensTheCoinsCenter() {
        launch()
        fire("com.valvobex.wallpaper.notification.DAILY_REWARD")
        val reminder = notifications.allNotifications.single()

        reminder.contentIntent.send()
        // The main looper is idled so that the pending intent's activity start gets recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val tapped = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, tapped.component!!.className)
        // The coins center may show its new-user reward dialog on top of itself.
        assertNotNull(navController(launch(tapped)).getBackStackEntry(R.id.coins_center_dest))

        // Once today's reward is claimed, the reminder stays away until tomorrow.
        manager.cancelAll()
        ServiceLocator.provideWallpapersRepository(app).dailyCheckIn()
        fire("com.valvobex.wallpaper.notification.DAILY_REWARD")
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun pushServiceMakesItsChannelAndPushExtrasOpenTheWallpaperDialog() {
        // Only onCreate runs, and that alone must create the channel whose id the resource names.
        Robolectric.buildService(PushMessagingService::class.java).create()
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.fcm_notification_channel_id)))

        // Push type "0" with a section URL on the app's server must route splash through to the
        // wallpaper dialog as the current destination.
        val tray = Intent(app, SplashActivity::class.java)
            .putExtra(PushMessagingService.KEY_PUSH_TYPE, "0")
            .putExtra(PushMessagingService.KEY_PUSH_DATA, BuildConfig.SERVER_URL + "push/section/p1")
        assertEquals(R.id.wallpaper_dialog, navController(launch(tray)).currentDestination?.id)
    }
}
