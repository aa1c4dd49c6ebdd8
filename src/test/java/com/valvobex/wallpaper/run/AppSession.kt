/*
 * Runs the whole app as one scripted session: the manifest's launcher activity starts, then text
 * commands act as a finger, the back key, the notification tray, a push delivery, the gallery
 * picker or the wallpaper chooser. A stack of activity controllers mirrors the task, and after
 * every step follow moves it: it starts what the top activity asked for, ends finished activities
 * and hands back their results. The main looper moves only through frame, which runs the tasks due
 * within a 16 ms slice of its clock. settle repeats frames for a wait plus up to 60 more while
 * work remains. Views are found through the window manager's root views, stacked as a display
 * shows them, and searches stay within the windows a touch reaches.
 */
package com.valvobex.wallpaper.run

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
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
 *   wait <ms> | click <id>[#<n>] / <parent-id>/<id>[#<n>] | tap <text> | type <id> <text> | scroll <id>
 *   | back | tree | shot <file.png> | quit
 *   | service <class> (creates a service and, for a wallpaper service, its engine, as Android would)
 *   | broadcast <action> (fires the scheduled alarm with that action, else sends an intent with it to the
 *     app's receivers; lists the posted notifications) | tap-notification (opens the newest notification)
 *   | push <key=value> ... (a push message, as Firebase Messaging delivers it with the app in the background)
 *   | pick <file> (answers the gallery picker the activity started with that file)
 *   | confirm (answers the live-wallpaper chooser as its set button does: the service runs, the app gets RESULT_OK)
 * from -Dapp.script (separated by ';') and then, with -Dapp.interactive=true, from stdin.
 * As a finger, click, tap, type and scroll reach only enabled views shown on screen, in the windows a touch
 * reaches, and a click goes to the nearest clickable one of the view and its parents; the main looper runs in display frames (see [frame]). The stub wallpaper server is started first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [ShadowSurfaceViewWithSurface::class, ShadowGLSurfaceViewWithSurface::class, RecordingWallpaperManager::class])
class AppSession {
    /** The activities, bottom to top, each with the intent it was started for a result with. */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent?>>()
    /**
     * The controller on top of the stack; stack.last() throws when the stack is empty, and start
     * is what fills it.
     */
    private val current get() = stack.last().first
    private val looper get() = shadowOf(Looper.getMainLooper())
    /** The live-wallpaper chooser an activity asked the system for, and that activity. */
    private var chooser: Pair<Activity, Intent>? = null

    @Test
    fun run() {
        StubServer.start()
        // The framework's clock (DateUtils.isToday) starts near 1970 under Robolectric: set it to the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // A device has free memory (Robolectric reports none, and the previews size themselves by it).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 1L shl 31 })
        val app = RuntimeEnvironment.getApplication()
        println("[app] application ${app.javaClass.name} (${app.packageName})")
        // A phone's gyroscope, which the 4D (parallax) DIY asks for.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // Resolved through the package manager, so the session starts whatever activity the
        // manifest marks MAIN/LAUNCHER.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        start(launch)

        // Without a script, the session waits 3 s, prints the window tree and saves a screenshot.
        val script = System.getProperty("app.script", "wait 3000; tree; shot target/start.png")
        // Commands are split on ';' and trimmed, and empty ones are dropped; a quit (exec returns
        // false) ends the whole run before any interactive input.
        script.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { if (!exec(it)) return }
        // Reads one command per line until end of input or quit, printing a prompt before each.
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

    /**
     * Builds the activity and runs it through create, start and resume, then pushes it with the
     * intent it was started for a result with, or null.
     */
    private fun start(intent: Intent, request: Intent? = null) {
        // The class comes from the intent's explicit component; follow passes only intents that
        // have one.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup() to request)
        println("[app] started ${cls.simpleName}")
    }

    /** Ends an activity from whatever state it is in. */
    private fun end(controller: ActivityController<out Activity>) {
        // pause runs only from RESUMED and stop only from STARTED or above, so the calls keep
        // lifecycle order from any state; destroy always runs.
        val state = (controller.get() as LifecycleOwner).lifecycle.currentState
        if (state == Lifecycle.State.RESUMED) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        controller.destroy()
    }

    /**
     * The last toast printed, compared by identity, so each toast is announced once.
     */
    private var lastToast: Toast? = null

    /**
     * One display frame: 16 ms of the looper's clock, and as much real time for the work the app hands to
     * background threads. It runs at most 1000 of the main looper's tasks due by its end, so a task that
     * reposts itself at once (a live wallpaper's drawing loop, which a device holds in lockCanvas) leaves
     * the rest to the next frame.
     */
    private fun frame() {
        // Tasks due up to this time may run in this frame.
        val end = SystemClock.uptimeMillis() + 16
        for (task in 1..1000) {
            // Once the looper is idle, a next time outside 1..end means nothing is due in this
            // frame and the loop stops. While the looper is not idle, the task at hand runs
            // anyway. For example, with uptime 1000 and end 1016, a task at 1010 runs, while one
            // at 1020 waits for the next frame.
            val next = looper.nextScheduledTaskTime.toMillis()
            if (looper.isIdle && next !in 1..end) break
            // The clock moves to the task's time before it runs, so delayed tasks see the time
            // they asked for.
            SystemClock.setCurrentTimeMillis(next)
            looper.runOneTask()
        }
        // A real 16 ms sleep gives background threads the same slice as the looper.
        Thread.sleep(16)
        // The clock finishes at the frame's end even if the last task ran earlier, so each frame
        // advances it by exactly 16 ms.
        SystemClock.setCurrentTimeMillis(end)
        // A display draws each frame: that moves scroll animations (a drawer opening) on and starts the
        // fade-in of a shown image (Glide's cross-fade starts at its first draw).
        rootViews().forEach { root ->
            views(root).forEach { view ->
                view.computeScroll()
                // Only a TransitionDrawable in a shown ImageView is drawn, into a 1×1 canvas,
                // since the first draw is what starts its transition.
                val image = (view as? ImageView)?.drawable
                if (image is TransitionDrawable && view.isShown) image.draw(scratch)
            }
        }
    }

    private val scratch by lazy { Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }

    /**
     * Runs frames for [millis], then while tasks are due (at most a second more), following the activities
     * after each, and prints a new toast.
     */
    private fun settle(millis: Long = 0) {
        val until = SystemClock.uptimeMillis() + millis
        var extra = 0
        follow()
        // Frames run until the wait is over, then at most 60 more (about a second) while the
        // looper still has work. For example, settle(500) runs 32 frames, because after 31 frames
        // the clock stands at +496 ms, below 500.
        while (SystemClock.uptimeMillis() < until || (!looper.isIdle && extra++ < 60)) { frame(); follow() }
        // Only a toast that has not been printed yet is reported.
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; println("[app] toast \"${ShadowToast.getTextOfLatestToast()}\"") }
    }

    /**
     * Follows the activities: one started by the top activity goes on top (the finishing one is ended,
     * the other stopped); a finished top is ended, its result handed to the activity below when it was
     * started for one, and that activity resumed.
     */
    private fun follow() {
        while (true) {
            val top = current.get()
            // Reading nextStartedActivity removes the intent, so the loop handles each started
            // activity once.
            val next = shadowOf(top).nextStartedActivity
            // An intent with no component goes to the system and is only printed. A live-wallpaper
            // change request is kept for confirm, and the loop goes on to the next intent.
            if (next != null && next.component == null) {
                println("[app] ${top.javaClass.simpleName} asks the system: ${next.action}")
                if (next.action == WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER) chooser = top to next
            } else if (next != null) {
                // The intent counts as started for a result only when it is the very intent at the
                // head of the for-result list, compared by identity.
                val request = shadowOf(top).peekNextStartedActivityForResult()?.intent?.takeIf { it === next }
                val old = current
                // A finishing top is ended and removed before the new activity starts. Otherwise
                // it is paused first and stopped only after the new one is up, the order Android
                // uses.
                if (top.isFinishing) { end(old); stack.removeAt(stack.size - 1) } else old.pause()
                start(next, request)
                if (!top.isFinishing) old.stop()
            } else if (top.isFinishing && stack.size > 1) {
                // A finished top that started nothing is popped and ended, unless it is the last
                // activity on the stack.
                val (done, request) = stack.removeAt(stack.size - 1)
                end(done)
                // The result goes to the activity below only when it started the finished one for
                // a result, and it is matched to that request intent.
                request?.let { shadowOf(current.get()).receiveResult(it, shadowOf(top).resultCode, shadowOf(top).resultIntent) }
                // The activity below is restarted and resumed unless it is finishing too, in which
                // case the next pass of the loop ends it.
                if (!current.get().isFinishing) current.restart().resume()
                println("[app] ${top.javaClass.simpleName} finished; back to ${current.get().javaClass.simpleName}")
            } else break
        }
    }

    private fun exec(command: String): Boolean {
        // Splits into the command word and the rest, so the argument keeps its inner spaces (type
        // needs them).
        val parts = command.split(Regex("\\s+"), limit = 2)
        val arg = parts.getOrNull(1)
        val activity = current.get()
        // A click goes to the nearest clickable view among the target and its parents, or to the
        // target itself. For push, words without '=' are dropped and each pair splits at its first
        // '=', so url=a=b gives url → a=b.
        when (parts[0]) {
            "wait" -> settle(arg?.toLong() ?: 500)
            "click" -> reach(arg!!)?.let { (clickable(it) ?: it).performClick(); settle() }
            "type" -> {
                // The first word names the view and the rest is the text, empty if absent; only a
                // TextView is typed into, by setting its text directly.
                val (name, text) = arg!!.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (reach(name) as? TextView)?.let { it.text = text; settle() }
            }
            "scroll" -> reach(arg!!)?.let { println("[app] scrolled @id/$arg to its end (${scrollToEnd(it)} swipes)"); settle() }
            "back" -> { activity.onBackPressed(); settle() }
            "tree" -> rootViews().forEach { root ->
                println("[app] window ${(root.layoutParams as? WindowManager.LayoutParams)?.title}:"); dump(root, 1)
            }
            "shot" -> shot(File(arg ?: "target/app.png"))
            "service" -> startService(arg!!)
            "broadcast" -> {
                // A scheduled alarm with this action fires as Android would (its PendingIntent, extras included).
                val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
                // An alarm is matched by the action of its PendingIntent's saved intent.
                val alarm = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation)?.savedIntent?.action == arg }
                if (alarm != null) { alarms.fireAlarm(alarm); println("[app] fired the alarm $arg") } else {
                    // With no such alarm, the intent is limited to the app's package and given the
                    // class of the matching receivers in turn, so it is addressed to the last one
                    // found.
                    val intent = Intent(arg).setPackage(activity.packageName)
                    RuntimeEnvironment.getApplication().packageManager.queryBroadcastReceivers(intent, 0).forEach {
                        intent.setClassName(activity.packageName, it.activityInfo.name)
                    }
                    activity.sendBroadcast(intent)
                }
                settle(500)
                printNotifications()
            }
            "push" -> push(arg.orEmpty().split(Regex("\\s+")).filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') })
            "tap" -> {
                // Windows are searched bottom to top after reversing touchWindows, so lastOrNull
                // below prefers a view in the topmost window. findViewsWithText matches views
                // whose text contains the argument, ignoring case.
                val views = ArrayList<View>().also { list -> touchWindows().reversed().forEach { it.findViewsWithText(list, arg, View.FIND_VIEWS_WITH_TEXT) } }
                    .filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
                // A view whose whole text equals the argument wins over one that only contains it;
                // the tap then goes to its nearest clickable parent.
                val view = clickable(views.lastOrNull { (it as? TextView)?.text?.toString() == arg } ?: views.lastOrNull())
                // Being enabled is checked on the view the click would go to.
                if (view == null || !view.isEnabled) println("[app] no view on screen shows \"$arg\"") else { view.performClick(); settle() }
            }
            "confirm" -> chooser?.let { (asker, request) ->
                chooser = null
                // The service named in the chooser request is created with its engine, then the
                // activity that asked gets RESULT_OK for that request.
                startService(request.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
                shadowOf(asker).receiveResult(request, Activity.RESULT_OK, null)
                println("[app] the chooser set the live wallpaper")
                settle()
            } ?: println("[app] no live-wallpaper chooser is open")
            "pick" -> println("[app] picked " + (pickFile(activity, File(arg!!)) ?: "nothing: no picker is open")).also { settle() }
            "tap-notification" -> { notifications().lastOrNull()?.contentIntent?.send(); settle() }
            "quit" -> return false
            else -> println("[app] commands: wait <ms> | click <id>[#<n>] | tap <text> | pick <file> | confirm | type <id> <text> | scroll <id> | back | tree | shot <file> | service <class> | broadcast <action> | push <key=value> ... | tap-notification | quit")
        }
        // Every command except quit keeps the session going.
        return true
    }

    /**
     * The view a finger reaches for "<id>", "<parent-id>/<id>" (an <id> inside that parent), with "#<n>" the
     * n-th of them (else the first): enabled, shown within its window's visible area, in the windows a touch
     * reaches, top window first and in screen order within a window. Null (and said so) when none is.
     */
    private fun reach(spec: String): View? {
        // Each '/'-separated name is looked up as an id in the app's package; an unknown name
        // gives 0 and matches nothing.
        val ids = spec.substringBefore('#').split('/').map { current.get().resources.getIdentifier(it, "id", current.get().packageName) }
        // Orders by top, then left: (top 200, left 40) gives 20_000_040, which comes before (top
        // 200, left 300) at 20_000_300 and after any view with top 199.
        fun Rect.key() = top * 100_000L + left
        // Every parent id must belong to some ancestor of the view. Matches from all reached
        // windows are joined, top window first, so "#n" counts across windows. "#n" is 1-based and
        // defaults to 1, while "#0" gives index -1 and so null.
        return touchWindows().flatMap { root ->
            views(root).filter { v ->
                v.id == ids.last() && ids.dropLast(1).all { id -> generateSequence(v.parent as? View) { it.parent as? View }.any { it.id == id } } &&
                    v.isShown && v.isEnabled && v.getGlobalVisibleRect(Rect())
            }.sortedBy { v -> Rect().also { v.getGlobalVisibleRect(it) }.key() }.toList()
        }.getOrNull(spec.substringAfter('#', "1").toInt() - 1) ?: null.also { println("[app] no view @id/$spec is shown") }
    }

    /** The view a touch on [view] clicks: the nearest clickable one of it and its parents. */
    private fun clickable(view: View?): View? = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }

    /** Swipes a finger across [list] against the way it scrolls until it goes no further; the number of swipes. */
    private fun scrollToEnd(list: View): Int {
        // The list counts as vertical if it can scroll vertically in either direction; otherwise
        // it is swiped horizontally.
        val vertical = list.canScrollVertically(1) || list.canScrollVertically(-1)
        var swipes = 0
        // Swipes continue while the list can move further toward its end, up to 50.
        while ((if (vertical) list.canScrollVertically(1) else list.canScrollHorizontally(1)) && swipes < 50) {
            swipes++
            val r = Rect().also { list.getGlobalVisibleRect(it) }
            val down = SystemClock.uptimeMillis()
            for (i in 0..10) {
                // From 70% to 10% of the list, one finger sample a frame.
                val f = 0.7f - 0.06f * i
                val x = if (vertical) r.exactCenterX() else r.left + r.width() * f
                val y = if (vertical) r.top + r.height() * f else r.exactCenterY()
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                // Each event goes through the root view, so it is dispatched down the hierarchy as
                // a real touch, and it is recycled afterwards. The frame after each sample spaces
                // samples 16 ms apart.
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let { list.rootView.dispatchTouchEvent(it); it.recycle() }
                frame()
            }
            // Before the next check, 300 ms lets a fling and any page load triggered by the swipe
            // finish.
            settle(300)
        }
        return swipes
    }

    /**
     * Delivers a push as Firebase Messaging does with the app in the background (its process counts as such
     * meanwhile): the app's messaging service, found by its MESSAGING_EVENT filter, gets the data with a
     * notification part titled with the app's name, and the SDK in it posts the tray notification whose tap
     * opens the launcher activity with the data as extras.
     */
    private fun push(data: Map<String, String>) {
        val app = RuntimeEnvironment.getApplication()
        // The messaging service is found by its MESSAGING_EVENT intent filter in the app's
        // package; with none, the push is not delivered.
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull() ?: return println("[app] no messaging service in the manifest")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>).get().apply { onCreate() }
        val manager = app.getSystemService(ActivityManager::class.java)
        val processes = manager.runningAppProcesses
        val importance = processes.map { it.importance }
        // Every running process is marked cached while the message is handled, after the original
        // importances are kept by index.
        shadowOf(manager).setProcesses(processes.onEach { it.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED })
        // The message carries these two extras, the title being the app's label, plus every
        // key=value from the command.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", app.applicationInfo.loadLabel(app.packageManager).toString())
        data.forEach { (key, value) -> message.putExtra(key, value) }
        (service as FirebaseMessagingService).handleIntent(message)
        // The importances are put back in the same order they were read.
        shadowOf(manager).setProcesses(processes.onEachIndexed { i, it -> it.importance = importance[i] })
        settle()
        printNotifications()
    }

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun printNotifications() =
        notifications().forEach { println("[app] notification \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" on ${it.channelId}") }

    private fun startService(name: String) {
        // A name starting with '.' is taken as relative to com.valvobex.wallpaper.
        val cls = Class.forName(if (name.startsWith(".")) "com.valvobex.wallpaper$name" else name)
        @Suppress("UNCHECKED_CAST")
        // Created as Android does, without running the main looper to its end (a live wallpaper never lets it
        // end); settle runs it in frames.
        val service = Robolectric.buildService(cls as Class<Service>).get().apply { onCreate() }
        println("[app] created service ${cls.simpleName}")
        if (service is android.service.wallpaper.WallpaperService) {
            // onCreateEngine is looked up on the service's runtime class and invoked by
            // reflection.
            val engine = service.javaClass.getMethod("onCreateEngine").invoke(service) as android.service.wallpaper.WallpaperService.Engine
            attachAsLive(engine)
            engine.onCreate(engine.surfaceHolder)
            engine.onVisibilityChanged(true)
            println("[app] wallpaper engine ${engine.javaClass.simpleName} created and visible")
        }
        settle()
    }

    /** [root] and every view under it, in drawing order. */
    private fun views(root: View): Sequence<View> = sequence {
        // Depth-first and parent before children, which is the order views draw in.
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun dump(view: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // An id with no resource name prints nothing, since runCatching absorbs the exception
        // getResourceEntryName throws for it.
        val id = if (view.id > 0) runCatching { "@id/" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // A view with neither id nor text is printed only at depths 1 and 2, yet its children are
        // still visited.
        if (id.isNotEmpty() || text.isNotEmpty() || depth < 3) {
            println("  ".repeat(depth) + view.javaClass.simpleName + " " + id + text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    /**
     * The decor views of all windows, bottom to top as Android stacks them: by activity, and within one
     * its own window under its dialogs and sheets (by window type).
     */
    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // Reads WindowManagerGlobal's private mViews by reflection: the root view of every window
        // added through the window manager.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        val activities = stack.map { it.first.get() }
        fun owner(root: View): Int {
            var context = root.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            // Returns the stack index of the activity that owns the window, by decor view or by
            // the context found under its wrappers. A window owned by no stacked activity sorts
            // above all of them.
            return activities.indexOfFirst { it.window.decorView === root || it === context }.takeIf { it >= 0 } ?: activities.size
        }
        // Only attached roots with a width are kept, ordered by owner and then by window type.
        // With none left, the current activity's decor view is used.
        return views.filterIsInstance<View>().filter { it.isAttachedToWindow && it.width > 0 }
            .sortedWith(compareBy({ owner(it) }, { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }))
            .ifEmpty { listOf(current.get().window.decorView) }
    }

    /** The windows a touch reaches, top first: down to the first one that takes every touch (a touch-modal one). */
    private fun touchWindows(): List<View> {
        val reached = ArrayList<View>()
        for (root in rootViews().reversed()) {
            val flags = (root.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0
            // A window flagged not touchable lets touches pass to the windows below it.
            if (flags and FLAG_NOT_TOUCHABLE != 0) continue
            reached.add(root)
            // A window without FLAG_NOT_TOUCH_MODAL takes every touch, so no window below it is
            // reached.
            if (flags and FLAG_NOT_TOUCH_MODAL == 0) break
        }
        return reached
    }

    /** Draws every window into a PNG, as a display shows them. */
    private fun shot(file: File) {
        // The screenshot has the size of the current activity's decor view.
        val base = current.get().window.decorView
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (root in rootViews()) {
            val lp = root.layoutParams as? WindowManager.LayoutParams
            // A window that dims behind it darkens everything drawn so far by its dimAmount; for
            // example, 0.6 gives alpha 153.
            if (root !== base && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Each root is drawn at its position on screen, inside save/restore, so the
            // translation does not carry over to the next window.
            val xy = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(xy[0].toFloat(), xy[1].toFloat()); root.draw(canvas); canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[app] screenshot ${file.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
