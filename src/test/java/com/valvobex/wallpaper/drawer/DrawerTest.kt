/*
 * Robolectric tests of the main screen's drawer. Each entry must open its nav destination,
 * activity, link or pager tab, rate-us must go to the store at five stars and to feedback mail at
 * three, and an upload with an empty title must be refused. setUp starts StubServer, clears
 * ServiceLocator, accepts the privacy policy and starts from the splash. tapDrawerEntry returns to
 * the main fragment, opens the drawer with back and finds the row by scrolling through every
 * position. Started intents are consumed one at a time from the application's shadow, so each
 * check reads what the last tap started.
 */
package com.valvobex.wallpaper.drawer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.run.startFromSplash
import com.valvobex.wallpaper.run.nav
import com.valvobex.wallpaper.run.all
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.setPrivacyPolicyAccepted
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs J14, J15 and J7: the drawer's entries, rate-us, and upload through the instructions sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DrawerTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        StubServer.start()
        ServiceLocator.clear()
        setPrivacyPolicyAccepted()
        activity = startFromSplash()
        // The long idle lets the splash reach the main screen before any test runs.
        idleFor(3000)
    }

    @After
    fun tearDown() = ServiceLocator.clear()

    private val nav get() = activity.nav

    /** The view [id] on the top dialog shown by the nav host, else in the activity. */
    private fun view(id: Int): View = (activity.supportFragmentManager.all().filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) } + activity.findViewById<View>(id))
        .filterNotNull().first()

    /** Opens the drawer with back, as on the main screen, and taps the entry named [label]. */
    private fun tapDrawerEntry(label: String) {
        // inclusive = false keeps the main fragment, so back then opens the drawer instead of
        // leaving some other screen.
        nav.popBackStack(R.id.main_fragment, false)
        idleFor(300)
        activity.onBackPressed()
        idleFor(500)
        val list = activity.findViewById<RecyclerView>(R.id.drawerRV)
        // Rows off screen are not bound and give no view holder, so each position is scrolled to
        // before its row's name is read.
        val row = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            idleFor(50)
            list.findViewHolderForAdapterPosition(position)?.itemView
                ?.takeIf { it.findViewById<TextView>(R.id.nameTV)?.text == label }
        } ?: error("no drawer entry $label")
        row.performClick()
        idleFor(1500)
    }

    /**
     * Consumes the next started intent, or gives null when none is queued.
     */
    private fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun everyDrawerEntryStartsWhatItNames() {
        val screens = mapOf(
            "Get coins" to R.id.coins_center_dest,
            "My wallpapers" to R.id.my_wallpaper_main_dest,
            "Upload" to R.id.instruction_dest,
            "Rate us" to R.id.rate_us_dest,
        )
        for ((label, destination) in screens) {
            tapDrawerEntry(label)
            nav.getBackStackEntry(destination) // throws when the entry did not open its screen
        }
        val activities = mapOf("Go Premium" to SubscribeActivity::class.java, "DIY wallpaper" to DiyActionActivity::class.java)
        for ((label, cls) in activities) {
            tapDrawerEntry(label)
            // The label is the assertion message, naming the entry that failed.
            assertEquals(label, cls.name, startedIntent()?.component?.className)
        }
        tapDrawerEntry("Privacy Policy")
        assertEquals("https://policy-site.example/privacy_policy.html", startedIntent()?.dataString)
        tapDrawerEntry("Update")
        // The intent Update starts must carry this package name in its data.
        assertTrue(startedIntent()?.dataString.orEmpty().contains("com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k"))
        // These entries switch the main pager to tabs 1, 2 and 3.
        for ((label, tab) in listOf("Video wallpapers" to 1, "4D parallax wallpapers" to 2, "Gravity wallpapers" to 3)) {
            tapDrawerEntry(label)
            assertEquals(label, tab, activity.findViewById<ViewPager>(R.id.pager).currentItem)
        }
    }

    @Test
    fun rateUsWithFiveStarsOpensTheStoreAndWithThreeTheFeedbackMail() {
        tapDrawerEntry("Rate us")
        view(R.id.start5IV).performClick()
        view(R.id.rateUsCta).performClick()
        idleFor(500)
        // Five stars start a store link with details?id= and return to the main fragment.
        assertTrue(startedIntent()?.dataString.orEmpty().contains("details?id="))
        assertEquals(R.id.main_fragment, nav.currentDestination?.id)

        tapDrawerEntry("Rate us")
        view(R.id.start3IV).performClick()
        view(R.id.rateUsCta).performClick()
        idleFor(500)
        // Three stars start nothing from the main button; feedback is the remaining step.
        assertEquals(null, startedIntent())
        view(R.id.feedbackCta).performClick()
        idleFor(500)
        val mail = startedIntent()!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is the bare mailto: scheme.
        assertEquals("mailto:", mail.dataString)
    }

    @Test
    fun uploadWithAnEmptyTitleIsRefusedAndAFullOneReachesTheServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tapDrawerEntry("Upload")
        // The instructions' positive button leads to the upload page, which asks for an image.
        view(R.id.positiveBtn).performClick()
        idleFor(1000)
        assertEquals(R.id.wallpaper_upload_dest, nav.currentDestination?.id)

        // Written under target/ so its file name can be matched in the uploaded JSON.
        val image = File("target/upload-test.png").absoluteFile
        image.outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The upload page asked for content with GET_CONTENT; the reply carries the image's file
        // URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idleFor(1000)

        val uploads = File("target/uploads")
        val before = uploads.list().orEmpty().toSet()
        activity.findViewById<TextView>(R.id.designerET).text = "Ann Tester"
        idleFor(300)
        // With the designer filled but the title empty, upload stays disabled.
        assertFalse(activity.findViewById<View>(R.id.uploadBtn).isEnabled)
        activity.findViewById<TextView>(R.id.titleET).text = "Blue square"
        idleFor(300)
        activity.findViewById<View>(R.id.uploadBtn).performClick()
        idleFor(3000)
        assertEquals(R.id.message_dialog_dest, nav.currentDestination?.id)
        // The new .json under target/uploads holds the submitted fields.
        val json = uploads.listFiles()!!.single { it.name.endsWith(".json") && it.name !in before }.readText()
        // The patterns allow spaces after each colon, so JSON formatting does not matter.
        for (field in listOf("\"name\": *\"Blue square\"", "\"author\": *\"Ann Tester\"", "\"type\": *\"1\"", "\"filename\": *\"upload-test.png\"")) {
            assertTrue("$field in $json", Regex(field).containsMatchIn(json))
        }
    }
}
