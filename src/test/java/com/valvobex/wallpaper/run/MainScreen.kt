package com.valvobex.wallpaper.run

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app at its launcher (the splash) and follows it to the main screen, as the tests' shared start. */
fun startFromSplash(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    var next = shadowOf(splash).nextStartedActivity
    var waited = 0
    while (next == null && waited < 15000) {
        idleFor(500); waited += 500; next = shadowOf(splash).nextStartedActivity
    }
    assertNotNull("splash never opened the main screen", next)
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}

/** The main screen's navigation. */
val MainActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment).navController

/** Every fragment under this manager, children included. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
