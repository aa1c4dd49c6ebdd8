/*
 * Runs MainActivity against the stub server and checks the feed tabs. Each tab lists the first
 * page of its data file, scrolling loads the next offset until the last page, and a failing
 * repository shows the retry view. setUp starts the server, clears the ServiceLocator, accepts the
 * privacy policy and adds a gyroscope, and tearDown takes the activity down and clears the locator
 * again. Tests compare the feed adapter's current list with keys read straight from the stub
 * server's JSON files.
 */
package com.valvobex.wallpaper.feed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.viewpager.widget.ViewPager
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.run.waitFor
import com.valvobex.wallpaper.run.feed
import com.valvobex.wallpaper.run.recycler
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.feed.WallpapersFragment
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.setPrivacyPolicyAccepted
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.io.IOException

/** Job J3: the feed tabs of the main screen against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start()
        // The locator is cleared after the server is up and before any activity is built, so the
        // repositories made during startMain are new for each test.
        ServiceLocator.clear()
        setPrivacyPolicyAccepted()
        // A device with a gyroscope, so the 4D tab keeps its parallax items.
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
    }

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // Null-safe calls, so a test that never started the activity still gets the locator
        // cleared.
        controller?.pause()?.stop()?.destroy()
        ServiceLocator.clear()
    }

    /**
     * Builds and sets up MainActivity and keeps its controller for tearDown. It then waits until
     * the home feed shows either items or its retry button, so the error test returns as well.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get().also { main ->
            waitFor { main.feed("home").let { it.items().isNotEmpty() || it.requireView().findViewById<View>(R.id.retryBtn).isShown } }
        }

    /**
     * Reads the list the feed adapter last submitted; the cast is unchecked because the adapter's
     * type arguments are erased.
     */
    @Suppress("UNCHECKED_CAST")
    private fun WallpapersFragment.items() = (recycler.adapter as ListAdapter<FeedItem, *>).currentList

    /**
     * Keeps only Wallpaper items, dropping other feed entries such as the loading-more marker, so
     * the keys compare directly with the data file.
     */
    private fun WallpapersFragment.keys() = items().filterIsInstance<Wallpaper>().map { it.key }

    /** The item keys of a page as the stub server's data file lists them. */
    private fun pageKeys(page: String): List<String> {
        // The path is relative to the test run's working directory. Each page file holds sections
        // with items, and the keys are flattened in section order.
        val sections = JSONObject(File("stubs/server/data/pages/$page.json").readText()).getJSONArray("sections")
        return (0 until sections.length()).flatMap { s ->
            val items = sections.getJSONObject(s).getJSONArray("items")
            (0 until items.length()).map { items.getJSONObject(it).getString("key") }
        }
    }

    @Test
    fun eachTabListsTheItemsOfItsPage() {
        val activity = startMain()
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // The pager index picks the tab, so this list has to follow the pager's tab order.
        listOf("home", "live", "4d", "gravity").forEachIndexed { index, page ->
            pager.currentItem = index
            waitFor { activity.feed(page).keys().isNotEmpty() }
            val keys = activity.feed(page).keys()
            // Only the first 30 keys of the file count as the first page: every shown key must be
            // among them, and the first shown key must be the file's first.
            val firstPage = pageKeys(page).take(30)
            assertTrue("$page: $keys", keys.isNotEmpty() && firstPage.containsAll(keys))
            assertEquals(page, firstPage.first(), keys.first())
        }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextOffsetAndStopsAtTheLastPage() {
        val feed = startMain().feed("home")
        // h38 is not in the first page, so it can only arrive through a later offset.
        assertFalse(feed.keys().contains("h38"))
        // Each wait pass scrolls far past the end, which makes the feed ask for the next offset,
        // until h38 shows up.
        waitFor { feed.recycler.scrollBy(0, 100_000); feed.keys().contains("h38") }
        val size = feed.items().size
        // Three more scrolls, each with a second of idling, give any further load time to happen;
        // the item count taken before must not change.
        repeat(3) { feed.recycler.scrollBy(0, 100_000); idleFor(1000) }
        val keys = feed.keys()
        // Offset 30 brought the last ten items; the page after it has no next offset, so nothing more loads.
        assertTrue(keys.toString(), keys.contains("h38") && keys.size == keys.distinct().size)
        assertTrue(pageKeys("home").containsAll(keys))
        assertEquals(size, feed.items().size)
        assertFalse(feed.items().contains(FeedLoadingMore))
    }

    @Test
    fun serverErrorShowsTheNetworkErrorView() {
        val real = ServiceLocator.provideWallpapersRepository(app)
        // Every repository method goes to the real one except getWallpapers, which always returns
        // an error, so only the feed fetch fails.
        ServiceLocator.wallpapersRepository = object : WallpapersRepository by real {
            override suspend fun getWallpapers(page: String, offset: Int, size: Int): Result<ApiWallpaper> =
                Result.Error(IOException("HTTP 500 Internal Server Error"))
        }
        val feed = startMain().feed("home")
        // startMain has already waited for the retry button, so this checks it is still shown with
        // an empty list.
        assertTrue(feed.requireView().findViewById<View>(R.id.retryBtn).isShown)
        assertTrue(feed.items().isEmpty())
    }
}
