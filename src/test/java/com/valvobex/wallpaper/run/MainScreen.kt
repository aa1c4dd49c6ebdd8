/*
 * Brings the app from its splash activity to the main activity and gives tests handles on what it
 * shows: the navigation controller, every nested fragment, a feed by page name, and that feed's
 * card list. openDetail uses these together, finding a card by key in the adapter's list,
 * scrolling to it, tapping its image and then waiting for the detail destination.
 */
package com.valvobex.wallpaper.run

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.ui.feed.WallpapersFragment
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app at its launcher (the splash) and follows it to the main screen, as the tests' shared start. */
fun startFromSplash(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next = shadowOf(splash).nextStartedActivity
    var waited = 0
    // Polls every 500 ms, for at most 15 seconds of added idling, for the intent the splash
    // starts; the idling also lets the splash's posted and background work run.
    while (next == null && waited < 15000) {
        idleFor(500); waited += 500; next = shadowOf(splash).nextStartedActivity
    }
    assertNotNull("splash never opened the main screen", next)
    // Built from the splash's own intent, so any extras it set reach the main activity.
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** The main screen's navigation. */
val MainActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment).navController

/** Every fragment under this manager, children included. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The feed of [page] (`home`, `live`, `4d`, `gravity`) on the main screen. */
fun MainActivity.feed(page: String) = supportFragmentManager.all().filterIsInstance<WallpapersFragment>().first { it.page == page }

/** A feed's list of cards. */
val WallpapersFragment.recycler: RecyclerView get() = requireView().findViewById(R.id.wallpapersRecyclerView)

/** Taps the card of [key] in [list], as a user does, and waits until its detail page shows. */
fun MainActivity.openDetail(list: RecyclerView, key: String) {
    // Only Wallpaper entries can match; the result is -1 when no card has the key.
    val position = (list.adapter as ListAdapter<*, *>).currentList.indexOfFirst { it is Wallpaper && it.key == key }
    // A row's view holder exists only after it is laid out, so the list scrolls there and idles
    // before the lookup.
    list.scrollToPosition(position)
    idleFor(300)
    list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imageView).performClick()
    // Both must hold: the navigation destination is the detail page and its pager view is in the
    // activity's hierarchy.
    waitFor { nav.currentDestination?.id == R.id.wallpaper_detail_dest && findViewById<View>(R.id.wallpapersViewPager) != null }
    // If waitFor ran out of time, this assertion fails the test.
    assertEquals(R.id.wallpaper_detail_dest, nav.currentDestination?.id)
}
