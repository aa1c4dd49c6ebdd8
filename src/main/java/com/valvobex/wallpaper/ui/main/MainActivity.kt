/*
 * Hosts the navigation graph inside a drawer layout and ties the toolbar icon, drawer lock,
 * keyboard and back handling to the current destination. initObserves builds appBarConfiguration,
 * which is lateinit, so onSupportNavigateUp throws if it runs before initObserves has set it. Back
 * presses away from the main page and the toolbar home button both pass through onBackOrUpEvent
 * before normal navigation continues. On the main page, back first opens the drawer, then shows an
 * exit toast, and only the next press reaches super.onBackPressed. onDestroy clears KVParams, Ad,
 * ServiceLocator and the subscription observer before the base teardown.
 */
package com.valvobex.wallpaper.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.valvobex.util.hideSoft
import com.valvobex.util.transparentStatusBar4Drawer
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.databinding.ActivityMainBinding
import com.valvobex.wallpaper.misc.ad.Ad
import com.valvobex.wallpaper.misc.ad.DetailExitInterAd
import com.valvobex.wallpaper.misc.ad.SplashInterAd
import com.valvobex.wallpaper.misc.report.initCrashCustomKey
import com.valvobex.wallpaper.misc.tenjin.TenJin
import com.valvobex.wallpaper.ui.KVParams
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.subscribe.cancelSubscriptionObserver

class MainActivity : BaseBindActivity<ActivityMainBinding>() {

    /**
     * Set by the second back press on the main page while the drawer is open, so the following
     * press calls super; it is reset only when back itself opens the drawer, not when the drawer
     * is opened by hand.
     */
    private var backPressOnDrawerOpen = false

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Only the wallpaper detail destination shows DetailExitInterAd; the actual back or up
     * navigation still happens in the caller after this returns.
     */
    private fun onBackOrUpEvent() {
        when (findNavController(R.id.host).currentDestination?.id) {
            R.id.wallpaper_detail_dest -> {
                DetailExitInterAd.show(this)
            }
        }
    }

    override fun initObserves() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment
        val navController = navHostFragment.navController
        // On these destinations navigateUp opens the drawer instead of popping, and the listener
        // below shows the menu icon for them.
        val topLevelDestinations = setOf(
            R.id.privacy_policy_dest,
            R.id.main_fragment,
            R.id.instruction_dest,
            R.id.wallpaper_dialog,
            R.id.continuous_check_in_dialog
        )
        val drawerLayout = binding.drawerLayout
        // The fallback listener returns false, so navigateUp reports failure when nothing can be
        // popped and onSupportNavigateUp falls through to super.
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinations)
                .setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        setupActionBarWithNavController(
            navController, appBarConfiguration
        )

        // Checks the same top-level set as navigateUp, so the icon shown matches what up will do
        // on each destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
                binding.toolbar.setNavigationIcon(R.drawable.ic_menu)
            } else {
                binding.toolbar.setNavigationIcon(R.drawable.ic_wallpaper_detail_back)
            }

            // The drawer can only be opened on the main page
            binding.drawerLayout.setDrawerLockMode(
                if (destination.id == R.id.main_fragment) DrawerLayout.LOCK_MODE_UNLOCKED
                else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
            // Every destination except the upload page hides the soft keyboard on arrival.
            if (destination.id != R.id.wallpaper_upload_dest) {
                hideSoft()
            }
        }
        initCrashCustomKey()
    }

    override fun getViewBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initView() {
        // The extra is removed before showing so that it is consumed once; the splash interstitial
        // appears only when an ad is already cached.
        intent?.getBooleanExtra(SHOW_INTER, false)?.takeIf { it }?.let {
            intent.removeExtra(SHOW_INTER)
            SplashInterAd.takeIf { ad -> ad.hasCache() }?.show(this, false)
        }
        setSupportActionBar(binding.toolbar)
    }

    override fun onBackPressed() {
        when (findNavController(R.id.host).currentDestination?.id) {
            R.id.main_fragment -> {
                // Trace: drawer closed opens it and clears the flag; drawer open with flag false
                // sets it and toasts; drawer open with flag true calls super.
                if (!binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.openDrawer(GravityCompat.START)
                    backPressOnDrawerOpen = false
                } else if (!backPressOnDrawerOpen) {
                    backPressOnDrawerOpen = true
                    Toast.makeText(applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    super.onBackPressed()
                }
                // Returning skips the super call below, so the first two presses keep the user on
                // the main page.
                return
            }
            else -> {
                // Other destinations run the detail-exit ad check, then fall through to
                // super.onBackPressed for normal back handling.
                onBackOrUpEvent()
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        KVParams.destroy()
        Ad.clear()
        ServiceLocator.clear()
        cancelSubscriptionObserver()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the destination extra from the new intent is copied into the existing intent; its
        // other extras are dropped, and a missing extra stores null.
        val des = intent?.getStringExtra("destination")
        val old = this.intent
        this.intent = old.putExtra("destination", des)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button runs the same ad check as back, then super handles the up
            // navigation.
            onBackOrUpEvent()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding.drawerLayout.apply {
            isFocusableInTouchMode = false
            // Any fragment can close the drawer by setting a fragment result under DRAWER_CLOSE;
            // the listener follows this activity's lifecycle.
            supportFragmentManager.setFragmentResultListener(DRAWER_CLOSE, this@MainActivity) { _, _ ->
                close()
            }
            transparentStatusBar4Drawer(this@MainActivity, this, binding.fakeStatusBar)
        }
    }

    override fun onResume() {
        super.onResume()
        TenJin.connect()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.host)
        // navigateUp opens the drawer on top-level destinations or pops the back stack otherwise;
        // a false result hands up to the base activity.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    companion object {
        const val DRAWER_CLOSE = "drawer_close"
        /**
         * Boolean intent extra read and removed in initView to decide whether the splash
         * interstitial is shown.
         */
        const val SHOW_INTER = "show_inter"
    }
}
