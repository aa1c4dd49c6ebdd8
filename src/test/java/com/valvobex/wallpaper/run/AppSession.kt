package com.valvobex.wallpaper.run

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * One "app session": boots the Application from the manifest, launches the LAUNCHER activity,
 * follows every activity it starts, and runs simple commands:
 *   wait <ms> | click <id-name>[/<child-id>] | type <id> <text> | back | tree | shot <file.png> | quit
 *   | service <class> (creates a service and, for a wallpaper service, its engine, as Android would)
 *   | broadcast <action> (fires the scheduled alarm with that action, else sends an intent with it to the
 *     app's receivers; lists the posted notifications) | tap-notification (opens the newest notification)
 *   | tap <text> (clicks the view showing that text, or its clickable parent)
 *   | pick <file> (answers the gallery picker the activity started with that file)
 * from -Dapp.script (separated by ';') and then, with -Dapp.interactive=true, from stdin.
 * The stub wallpaper server is started first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowSurfaceViewWithSurface::class, RecordingWallpaperManager::class])
class AppSession {
    /** The activities, bottom to top, each with the intent it was started for a result with. */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent?>>()
    private val current get() = stack.last().first

    @Test
    fun run() {
        StubServer.start()
        // The framework's clock (DateUtils.isToday) starts near 1970 under Robolectric: set it to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A device has free memory (Robolectric reports none, and the previews size themselves by it).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager::class.java))
            .setMemoryInfo(android.app.ActivityManager.MemoryInfo().apply { availMem = 1L shl 31 })
        val app = RuntimeEnvironment.getApplication()
        println("[app] application ${app.javaClass.name} (${app.packageName})")
        // A phone's gyroscope, which the 4D (parallax) DIY asks for.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        start(launch)

        val script = System.getProperty("app.script", "wait 3000; tree; shot target/start.png")
        script.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { if (!exec(it)) return }
        if (System.getProperty("app.interactive") == "true") {
            print("> "); System.out.flush()
            val input = System.`in`.bufferedReader()
            while (true) {
                val line = input.readLine() ?: break
                if (line.isNotBlank() && !exec(line.trim())) break
                print("> "); System.out.flush()
            }
        }
    }

    private fun start(intent: Intent, request: Intent? = null) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup() to request)
        println("[app] started ${cls.simpleName}")
    }

    /** Ends an activity from whatever state it is in. */
    private fun end(controller: ActivityController<out Activity>) {
        val state = (controller.get() as LifecycleOwner).lifecycle.currentState
        if (state == Lifecycle.State.RESUMED) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        controller.destroy()
    }

    private var lastToast: Toast? = null

    /**
     * Runs the looper, then follows the activities: one started by the top activity goes on top
     * (the finishing one is ended, the other stopped); a finished top is ended, its result handed
     * to the activity below when it was started for one, and that activity resumed.
     */
    private fun settle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (millis > 0) idleFor(millis) else looper.idle()
        // Nothing draws here, so scroll animations (a drawer opening) advance only when asked.
        rootViews(current.get()).forEach(::computeScrolls)
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; println("[app] toast \"${ShadowToast.getTextOfLatestToast()}\"") }
        while (true) {
            val top = current.get()
            val next = shadowOf(top).nextStartedActivity
            if (next != null && next.component == null) {
                println("[app] ${top.javaClass.simpleName} asks the system: ${next.action}")
            } else if (next != null) {
                val request = shadowOf(top).peekNextStartedActivityForResult()?.intent?.takeIf { it === next }
                val old = current
                if (top.isFinishing) { end(old); stack.removeAt(stack.size - 1) } else old.pause()
                start(next, request)
                if (!top.isFinishing) old.stop()
            } else if (top.isFinishing && stack.size > 1) {
                val (done, request) = stack.removeAt(stack.size - 1)
                end(done)
                request?.let { shadowOf(current.get()).receiveResult(it, shadowOf(top).resultCode, shadowOf(top).resultIntent) }
                if (!current.get().isFinishing) current.restart().resume()
                println("[app] ${top.javaClass.simpleName} finished; back to ${current.get().javaClass.simpleName}")
            } else break
            looper.idle()
        }
    }

    private fun exec(command: String): Boolean {
        val parts = command.split(Regex("\\s+"), limit = 2)
        val arg = parts.getOrNull(1)
        val activity = current.get()
        when (parts[0]) {
            "wait" -> settle(arg?.toLong() ?: 500)
            "click" -> {
                // "parent/child" clicks the child inside that parent (ids repeated in lists).
                val view = rootViews(activity).reversed().firstNotNullOfOrNull { root ->
                    arg!!.split('/').fold<String, View?>(root) { v, name -> v?.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName)) }
                }
                if (view == null) println("[app] no view @id/$arg") else { view.performClick(); settle() }
            }
            "type" -> {
                val (name, text) = arg!!.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val field = rootViews(activity).reversed().firstNotNullOfOrNull {
                    it.findViewById<TextView>(activity.resources.getIdentifier(name, "id", activity.packageName))
                }
                if (field == null) println("[app] no view @id/$name") else { field.text = text; settle() }
            }
            "back" -> { activity.onBackPressed(); settle() }
            "tree" -> rootViews(activity).forEach { root ->
                println("[app] window ${(root.layoutParams as? WindowManager.LayoutParams)?.title}:"); dump(root, 1)
            }
            "shot" -> shot(activity, File(arg ?: "target/app.png"))
            "service" -> startService(arg!!)
            "broadcast" -> {
                // A scheduled alarm with this action fires as Android would (its PendingIntent, extras included).
                val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
                val alarm = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation)?.savedIntent?.action == arg }
                if (alarm != null) { alarms.fireAlarm(alarm); println("[app] fired the alarm $arg") } else {
                    val intent = Intent(arg).setPackage(activity.packageName)
                    RuntimeEnvironment.getApplication().packageManager.queryBroadcastReceivers(intent, 0).forEach {
                        intent.setClassName(activity.packageName, it.activityInfo.name)
                    }
                    activity.sendBroadcast(intent)
                }
                settle(500)
                notifications(activity).forEach { println("[app] notification \"${it.extras.getString(Notification.EXTRA_TITLE)}\" on ${it.channelId}") }
            }
            "tap" -> {
                val views = ArrayList<View>().also { list -> rootViews(activity).forEach { it.findViewsWithText(list, arg, View.FIND_VIEWS_WITH_TEXT) } }
                var view: View? = views.lastOrNull { (it as? TextView)?.text?.toString() == arg } ?: views.lastOrNull()
                while (view != null && !view.isClickable) view = view.parent as? View
                if (view == null) println("[app] no view shows \"$arg\"") else { view.performClick(); settle() }
            }
            "pick" -> println("[app] picked " + (pickFile(activity, File(arg!!)) ?: "nothing: no picker is open")).also { settle() }
            "tap-notification" -> { notifications(activity).lastOrNull()?.contentIntent?.send(); settle() }
            "quit" -> return false
            else -> println("[app] commands: wait <ms> | click <id> | tap <text> | pick <file> | type <id> <text> | back | tree | shot <file> | service <class> | broadcast <action> | tap-notification | quit")
        }
        return true
    }

    private fun notifications(activity: Activity): List<Notification> =
        shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications

    private fun startService(name: String) {
        val cls = Class.forName(if (name.startsWith(".")) "com.valvobex.wallpaper$name" else name)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(cls as Class<android.app.Service>).create().get()
        println("[app] created service ${cls.simpleName}")
        if (service is android.service.wallpaper.WallpaperService) {
            val engine = service.javaClass.getMethod("onCreateEngine").invoke(service) as android.service.wallpaper.WallpaperService.Engine
            attachAsLive(engine)
            engine.onCreate(engine.surfaceHolder)
            engine.onVisibilityChanged(true)
            println("[app] wallpaper engine ${engine.javaClass.simpleName} created and visible")
        }
        settle()
    }

    private fun computeScrolls(view: View) {
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) computeScrolls(view.getChildAt(i))
    }

    private fun dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { "@id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        if (id.isNotEmpty() || text.isNotEmpty() || depth < 3) {
            println("  ".repeat(depth) + view.javaClass.simpleName + " " + id + text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    /** The decor views of all windows (activity, dialogs, bottom sheets), bottom to top. */
    private fun rootViews(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.width > 0 }
            .ifEmpty { listOf(activity.window.decorView) }
    }

    private fun shot(activity: Activity, file: File) {
        val base = activity.window.decorView
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in rootViews(activity)) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            if (root !== base && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val xy = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(xy[0].toFloat(), xy[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[app] screenshot ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
