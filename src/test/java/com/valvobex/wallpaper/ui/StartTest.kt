/*
 * Runs the first launch with the stub server up before each test. splash() builds SplashActivity
 * from the package's launcher intent, and idle time lets it hand off. main() takes the intent the
 * splash started, checks that it names MainActivity and builds that activity. The EU test sets the
 * SIM country before building the splash, and the back test accepts the policy first.
 */
package com.valvobex.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.telephony.TelephonyManager
import android.view.View

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.tabs.TabLayout
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment
import com.valvobex.wallpaper.ui.privacy.setPrivacyPolicyAccepted
import com.valvobex.wallpaper.ui.splash.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J1 and J2: the start from the launcher, the privacy sheet for EU users, back on the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun server() = StubServer.start()

    private fun idle(millis: Long) = idleFor(millis)

    /** Draws the view for half a second of frames, as the display would, so its animations run. */
    private fun drawFrames(view: View) {
        // The bitmap takes the view's current size, so the view must already be laid out.
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // 30 frames of 16 ms idle make 480 ms; the drawer check after this needs the drawer fully
        // open.
        repeat(30) { view.draw(canvas); idle(16) }
    }

    private fun splash(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once when the package has no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    }

    private fun main(splash: SplashActivity): MainActivity {
        // nextStartedActivity removes the intent from Robolectric's record of started activities,
        // so this can be called only once per start.
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle(1000) }
    }

    @Test
    fun launcherReachesMainWithItsTabs() {
        val splash = splash()
        idle(3000)
        val main = main(splash)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Home", "Live", "4D", "Gravity", "More Apps"), titles)
    }

    @Test
    fun euUserReachesMainOnlyAfterAcceptingThePrivacySheet() {
        val telephony = RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setSimCountryIso("de")
        val splash = splash()
        idle(3000)
        val sheet = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialogFragment>().single()
        // peek leaves the record untouched. Null here proves the splash waited for the sheet, and
        // main(splash) can still take the intent after the click.
        assertNull(shadowOf(splash).peekNextStartedActivity())
        sheet.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        idle(3000)
        main(splash)
    }

    @Test
    fun backOpensTheDrawerThenToastsThenExits() {
        setPrivacyPolicyAccepted()
        val splash = splash()
        idle(3000)
        val main = main(splash)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The first back press draws frames because opening the drawer is an animation. The second
        // press must only toast and leave the activity running; the third must finish it.
        main.onBackPressed(); drawFrames(main.window.decorView)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed(); idle(500)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed(); idle(500)
        assertTrue(main.isFinishing)
    }
}
