/*
 * Runs the app from its splash screen against the stub server, with RecordingWallpaperManager as
 * the WallpaperManager shadow. It checks that likes and set wallpapers appear on the Liked and
 * Saved tabs and in History, and that the empty start buttons return to the feed. The helpers work
 * the real UI: they pop back to the main screen, tap the float action, pick a tab by its label and
 * read the list adapter. Every step idles the looper for a fixed time, so fragments, ads and lists
 * settle before the next step.
 */
package com.valvobex.wallpaper.my

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.ad.AdManager
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.run.startFromSplash
import com.valvobex.wallpaper.run.nav
import com.valvobex.wallpaper.run.all
import com.valvobex.wallpaper.run.feed
import com.valvobex.wallpaper.run.openDetail
import com.valvobex.wallpaper.run.recycler
import com.valvobex.wallpaper.run.RecordingWallpaperManager
import com.valvobex.wallpaper.run.StubServer
import com.valvobex.wallpaper.run.idleFor
import com.valvobex.wallpaper.run.waitFor
import com.valvobex.wallpaper.ui.history.WallpaperHistoryAdapter
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.my.MyWallpaperListAdapter
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment
import com.valvobex.wallpaper.ui.privacy.setPrivacyPolicyAccepted
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs J12 and J13: the Liked and Saved tabs of My wallpapers, and History. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [RecordingWallpaperManager::class])
class MyWallpapersTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        StubServer.start()
        ServiceLocator.clear()
        setPrivacyPolicyAccepted()
        // The activity comes through the app's own launch path from the splash screen, and 3 s of
        // idling lets the main screen settle first.
        activity = startFromSplash()
        idleFor(3000)
    }

    /**
     * The locator is cleared, so the next test builds its repositories afresh.
     */
    @After
    fun tearDown() = ServiceLocator.clear()

    private val nav get() = activity.nav

    /**
     * Takes the first fragment of type T among those all() returns; first() throws if there is
     * none, which fails the test.
     */
    private inline fun <reified T : Fragment> fragment() = activity.supportFragmentManager.all().filterIsInstance<T>().first()

    /**
     * The list is looked up inside the fragment's own view, so an id used by several fragments
     * resolves to this fragment's list.
     */
    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    /** Opens My wallpapers from the main screen's float action on [tab] and returns the keys it lists. */
    private inline fun <reified T : Fragment> myTab(tab: String): List<String> {
        // Pops back to main_fragment but keeps it, so the float action is on screen whatever page
        // the test was on.
        nav.popBackStack(R.id.main_fragment, false)
        idleFor(500)
        activity.findViewById<View>(R.id.myWallpaperActionTV).performClick()
        idleFor(1000)
        // Tabs are matched by their shown label; if no label matches, first() throws.
        activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).run {
            (0 until tabCount).map { getTabAt(it)!! }.first { it.text == tab }.select()
        }
        idleFor(1500)
        // Only Wallpaper entries of the adapter's list become keys, in the order they are shown.
        return (fragment<T>().list(R.id.recycler_list).adapter as MyWallpaperListAdapter).currentList
            .filterIsInstance<Wallpaper>().map { it.key }
    }

    /** Taps the card of [key] in [list] and lets its detail page settle. */
    private fun openDetail(list: RecyclerView, key: String) = activity.openDetail(list, key).also { idleFor(1500) }

    /** Taps the like button on the detail page of [key] opened from [list]. */
    private fun likeFromDetail(list: RecyclerView, key: String) {
        openDetail(list, key)
        // The same button likes or unlikes: the second tap on h02, from the Liked tab, must take
        // it off again.
        activity.findViewById<View>(R.id.ivLikeWallpaper).performClick()
        idleFor(2000)
    }

    /** A like goes through the rewarded ad; unliking is tapped on the detail page opened from the Liked tab. */
    @Test
    fun likingPutsAWallpaperOnTheLikedTabAndUnlikingRemovesIt() {
        likeFromDetail(activity.feed("home").recycler, "h02")
        assertEquals(listOf("h02"), myTab<WallpaperLikedFragment>("Liked"))

        // The detail page is opened from the Liked tab's own list, where h02 is the only card.
        likeFromDetail(fragment<WallpaperLikedFragment>().list(R.id.recycler_list), "h02")
        assertEquals(emptyList<String>(), myTab<WallpaperLikedFragment>("Liked"))

        // With no ad cached, the like waits for the ad to load and counts once it is watched.
        nav.popBackStack(R.id.main_fragment, false)
        idleFor(500)
        openDetail(activity.feed("home").recycler, "h03")
        // Cleared only after the detail page is open, so the like tap itself finds no ad ready.
        AdManager.clear()
        activity.findViewById<View>(R.id.ivLikeWallpaper).performClick()
        idleFor(2000)
        // The 2 s of idling after the tap is all the time the ad gets to load and be watched
        // before the tab is read.
        assertEquals(listOf("h03"), myTab<WallpaperLikedFragment>("Liked"))
    }

    /** Sets [key] from its detail page through the set-as sheet, as a user does, and comes back to the feed. */
    private fun setFromDetail(key: String) {
        openDetail(activity.feed("home").recycler, key)
        // The set button opens the set-as sheet; a second of idling lets the dialog show before
        // its option is searched for.
        activity.findViewById<View>(R.id.setBtn).performClick()
        idleFor(1000)
        // The set-as sheet is a dialog: its option is found among the fragments' views.
        activity.supportFragmentManager.all().firstNotNullOf { it.view?.findViewById<View>(R.id.setAsWallpaperTV) }.performClick()
        // waitFor may give up without reaching the success page, so the assert that follows
        // reports that case.
        waitFor { nav.currentDestination?.id == R.id.set_wp_success_dest }
        assertEquals(R.id.set_wp_success_dest, nav.currentDestination?.id)
        nav.popBackStack(R.id.main_fragment, false)
        idleFor(500)
    }

    @Test
    fun aWallpaperSetAgainComesFirstInSavedAndHistoryOnce() {
        RateUsViewModel.recordRateDialogShown() // seen before: each set goes to the set-success page
        // h01 is set twice with h02 in between, so both lists must show h01 first and only once.
        for (key in listOf("h01", "h02", "h01")) setFromDetail(key)
        assertEquals(listOf("h01", "h02"), myTab<WallpaperSavedFragment>("Saved"))

        nav.navigate(NavGraphDirections.toHistory())
        idleFor(1500)
        // History uses its own list id, wallpapersRV, rather than recycler_list, and its adapter
        // exposes getCurrentList.
        val history = activity.findViewById<RecyclerView>(R.id.wallpapersRV).adapter as WallpaperHistoryAdapter
        assertEquals(listOf("h01", "h02"), history.getCurrentList().map { it.key })
    }

    @Test
    fun emptyTabsAndHistoryStartButtonsGoBackToTheFeed() {
        // The Saved tab is opened before anything is set, so it shows its empty state with a start
        // button.
        myTab<WallpaperSavedFragment>("Saved")
        fragment<WallpaperSavedFragment>().requireView().findViewById<View>(R.id.startBtn).performClick()
        idleFor(1000)
        assertEquals(R.id.main_fragment, nav.currentDestination?.id)

        nav.navigate(NavGraphDirections.toHistory())
        idleFor(1500)
        // History is empty too, and its start button is found on the activity since it is the page
        // on screen.
        activity.findViewById<View>(R.id.startBtn).performClick()
        idleFor(1000)
        assertEquals(R.id.main_fragment, nav.currentDestination?.id)
    }
}
