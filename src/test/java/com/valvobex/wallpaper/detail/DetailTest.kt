/*
 * Robolectric tests of the wallpaper detail page on a fixed 360x640dp xhdpi screen with native
 * graphics. RecordingWallpaperManager shadows WallpaperManager and keeps each set bitmap in its
 * set map by flag. Each test starts MainActivity through an ActivityController, waits for Home
 * card h01, opens details by key, and walks the nav graph by clicking ids and polling
 * nav.currentDestination with waitFor. setUp starts StubServer, clears cached singletons and
 * recorded bitmaps, and marks the privacy policy accepted before any activity starts. Coin
 * balances are seeded and read through the user_coins_balance preference.
 */
package com.valvobex.wallpaper.detail

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.util.SPUtils
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.misc.ad.DetailEnterInterAd
import com.valvobex.wallpaper.run.waitFor
import com.valvobex.wallpaper.run.nav
import com.valvobex.wallpaper.run.all
import com.valvobex.wallpaper.run.feed
import com.valvobex.wallpaper.run.openDetail
import com.valvobex.wallpaper.run.recycler
import com.valvobex.wallpaper.run.RecordingWallpaperManager
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.ui.history.WallpaperHistoryAdapter
import com.valvobex.wallpaper.ui.history.WallpapersHistoryFragment
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.privacy.setPrivacyPolicyAccepted
import com.valvobex.wallpaper.ui.rateus.RateUsDialogFragment
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel
import com.valvobex.wallpaper.ui.setas.SetWallpaperSuccessFragment
import com.valvobex.wallpaper.ui.subscribe.cancelSubscriptionObserver
import com.valvobex.wallpaper.ui.subscribe.saveSubscriptionState
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** Jobs J4 and J5: detail, unlock by coins, like, set as and the set-success page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [RecordingWallpaperManager::class])
class DetailTest {

    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Assigned only by startMain; activity and nav read it on every access, so they fail before
     * that call.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        StubServer.start()
        ServiceLocator.clear()
        RecordingWallpaperManager.set.clear()
        setPrivacyPolicyAccepted()
    }

    @After
    fun tearDown() {
        // Guarded because a test can fail before startMain; the activity goes through its
        // end-of-life callbacks before the singletons it may use are cleared.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ServiceLocator.clear()
        cancelSubscriptionObserver()
        Ad.clear()
    }

    private fun startMain() {
        // setup runs create, start and resume, then waitFor polls until the Home feed has loaded
        // wallpaper h01.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { homeWallpaper("h01") != null }
    }

    private val nav get() = activity.nav

    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.items() = (adapter as ListAdapter<FeedItem, *>).currentList

    /**
     * The Wallpaper with this key in the Home feed's current list, or null until it is loaded;
     * callers poll on that null.
     */
    private fun homeWallpaper(key: String) =
        activity.feed("home").recycler.items()
            .filterIsInstance<Wallpaper>().firstOrNull { it.key == key }

    /** Clicks the view [id] in the activity or in a dialog (the set-as sheet) shown over it. */
    private fun click(id: Int) {
        // Dialog fragment views are not under the activity's decor view, so every fragment view is
        // a candidate too. The list is reversed, so later fragments are searched first and the
        // decor view last.
        fun find() = (listOf(activity.window.decorView) + activity.supportFragmentManager.all().mapNotNull { it.view })
            .reversed().firstNotNullOfOrNull { it.findViewById<View>(id) }
        // The lookup is repeated after waiting, because the first result is not kept.
        waitFor { find() != null }
        find()!!.performClick()
        idleFor(500)
    }

    /** Taps the card of [key] on the Home tab. */
    private fun openDetail(key: String) = activity.openDetail(activity.feed("home").recycler, key)

    @Test
    fun staticWallpaperSetToHomeAndLockReachesWallpaperManager() {
        RateUsViewModel.recordRateDialogShown() // seen before: each set goes to the set-success page
        startMain()
        val imageUrl = homeWallpaper("h01")!!.imageUrl
        openDetail("h01")
        // Pairs each set-as option with the flag WallpaperManager must receive; both run from the
        // same detail page.
        for ((option, which) in listOf(R.id.setAsWallpaperTV to WallpaperManager.FLAG_SYSTEM, R.id.setAsScreenlockTV to WallpaperManager.FLAG_LOCK)) {
            click(R.id.setBtn)
            click(option)
            // Waits for both the recorded bitmap and the set-success page, so the next loop pass
            // starts from a finished set.
            waitFor { RecordingWallpaperManager.set.containsKey(which) && nav.currentDestination?.id == R.id.set_wp_success_dest }
            // inclusive = false keeps the detail page on top for the next option.
            nav.popBackStack(R.id.wallpaper_detail_dest, false)
            idleFor(500)
        }
        // The image served for h01 is the reference; Bitmap.sameAs compares size, config and
        // pixels.
        val image = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
        for (which in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
            assertTrue("flag $which", image.sameAs(RecordingWallpaperManager.set[which]))
        }
    }

    @Test
    fun videoWallpaperStartsTheLiveWallpaperChooserForTheVideoService() {
        startMain()
        openDetail("h04")
        click(R.id.setBtn)
        click(R.id.setAsWallpaperTV)
        // peek waits without consuming the intent; nextStartedActivity then takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        // The chooser must be pointed at the app's own VideoWallpaperService.
        assertEquals(
            ComponentName(app, VideoWallpaperService::class.java),
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
    }

    /** J10, J13: coins buy the wallpaper through the checkout, whose success dialog leads to History; too few spend nothing. */
    @Test
    fun coinUnlockSpendsThePriceAndLeadsToHistoryAndNotEnoughSpendsNothing() {
        // With 100 coins and h03 at 30, a purchase should leave 70.
        SPUtils.putInt("user_coins_balance", 100)
        startMain()
        openDetail("h03") // 30 coins
        // waitFor's final result is what assertTrue checks, so the VIP button must show within the
        // wait.
        assertTrue("detail VIP button", waitFor { activity.findViewById<View>(R.id.unlockAllTV)?.isShown == true })
        click(R.id.coinBtn)
        // okTV confirms the checkout; the balance is checked only after this step.
        click(R.id.okTV)
        waitFor { nav.currentDestination?.id == R.id.unlocked_success_dialog_dest }
        assertEquals(R.id.unlocked_success_dialog_dest, nav.currentDestination?.id)
        assertEquals(70, SPUtils.getInt("user_coins_balance", 0))
        click(R.id.iv_history)
        // Keys in the history list, or null while no single history fragment exists.
        fun history() = activity.supportFragmentManager.all().filterIsInstance<WallpapersHistoryFragment>().singleOrNull()
            ?.requireView()?.findViewById<RecyclerView>(R.id.wallpapersRV)?.let { (it.adapter as WallpaperHistoryAdapter).getCurrentList().map { w -> w.key } }
        waitFor { history() == listOf("h03") }
        assertEquals(listOf("h03"), history())
        // Back to main, so the Home card h16 can be tapped.
        nav.popBackStack(R.id.main_fragment, false)
        waitFor { homeWallpaper("h16") != null }
        openDetail("h16") // 300 coins
        click(R.id.coinBtn)
        // 70 coins against 300 is too few, so the not-enough dialog opens instead of the checkout.
        waitFor { nav.currentDestination?.id == R.id.coins_not_enough_dialog_dest }
        assertEquals(R.id.coins_not_enough_dialog_dest, nav.currentDestination?.id)
        assertTrue("not-enough VIP button", waitFor {
            activity.supportFragmentManager.all().filterIsInstance<CoinsNotEnoughDialogFragment>().singleOrNull()?.view?.findViewById<View>(R.id.unlockAllTV)?.isShown == true
        })
        // The balance is still 70: the refused unlock spent nothing.
        assertEquals(70, SPUtils.getInt("user_coins_balance", 0))
    }

    /** J11: the subscribed state (written here by the test's own call, as a verified purchase would) lifts coin locks and ads. */
    @Test
    fun subscriberSetsCoinLockedWallpaperWithoutCoinsAndLoadsNoFullscreenAds() {
        startMain()
        // The ad config from the repository is handed to Ad so DetailEnterInterAd.load has one to
        // act on; a null config is skipped.
        runBlocking { ServiceLocator.provideWallpapersRepository(app).getAdConfig() }?.let { Ad.setAdConfig(it) }
        assertTrue(DetailEnterInterAd.load(activity))
        saveSubscriptionState(true)
        // The same load call returns true before the subscription state is saved and false after
        // it.
        assertFalse(DetailEnterInterAd.load(activity))
        openDetail("h03") // 30 coins, balance 0
        // A hidden coin button and a visible set button show the lock lifted for a subscriber with
        // 0 coins.
        waitFor { activity.findViewById<View>(R.id.coinBtn).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.setBtn).visibility)
        click(R.id.setBtn)
        click(R.id.setAsWallpaperTV)
        waitFor { RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_SYSTEM) }
        assertTrue(RecordingWallpaperManager.set.containsKey(WallpaperManager.FLAG_SYSTEM))
        // A balance of 0 means the set spent no coins.
        assertEquals(0, SPUtils.getInt("user_coins_balance", 0))
    }

    /** J5, J15: the first set asks for a rating; leaving it opens the set-success page with the `more` page. */
    @Test
    fun setOpensRateUsThenTheSetSuccessPageListsTheMorePage() {
        startMain()
        openDetail("h01")
        click(R.id.setBtn)
        click(R.id.setAsWallpaperTV)
        // Unlike the first test, no rate dialog is recorded as shown, so the first set goes to
        // rate-us before the set-success page.
        waitFor { nav.currentDestination?.id == R.id.rate_us_dest }
        assertEquals(R.id.rate_us_dest, nav.currentDestination?.id)
        // Back on the dialog's own window dismisses it, leading on to the set-success page.
        activity.supportFragmentManager.all().filterIsInstance<RateUsDialogFragment>().single().dialog!!.onBackPressed()
        waitFor { nav.currentDestination?.id == R.id.set_wp_success_dest }
        assertEquals(R.id.set_wp_success_dest, nav.currentDestination?.id)
        fun keys() = activity.supportFragmentManager.all().filterIsInstance<SetWallpaperSuccessFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_list).items().filterIsInstance<Wallpaper>().map { it.key }
        waitFor { keys().size >= 12 } // the first page, then the one the list loads as it fills the screen
        // Keys m01 to m12, in order, with two-digit numbers.
        assertEquals((1..12).map { "m%02d".format(it) }, keys())
    }
}
