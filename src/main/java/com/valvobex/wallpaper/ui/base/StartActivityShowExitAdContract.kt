/*
 * Launches the given Intent and turns the returned state extra into an exit-ad decision, using the
 * launching activity remembered in createIntent.
 */
package com.valvobex.wallpaper.ui.base

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import com.valvobex.wallpaper.misc.ad.DiyExitActionAd
import com.valvobex.wallpaper.ui.Routes
import java.lang.ref.WeakReference

/**
 * Starts the given Intent and, when the started screen answers through setShowExitResult that an
 * exit ad is due, shows the DIY exit interstitial on the launching activity. The result is true
 * when the ad was due.
 */
class StartActivityShowExitAdContract : ActivityResultContract<Intent, Boolean>() {

    /**
     * Held weakly, so the contract never keeps the launching activity alive.
     */
    private var launcher: WeakReference<ComponentActivity>? = null

    override fun createIntent(context: Context, input: Intent): Intent {
        // Any other kind of context leaves this null: the result is still returned, but no ad is
        // shown.
        launcher = (context as? ComponentActivity)?.let { WeakReference(it) }
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // With no result Intent the state is STATE_DEFAULT; the result code is never read.
        val state = intent?.getIntExtra(Routes.KEY_START_ACTIVITY_RESULT_EXIT_AD, ShowExitAdState.STATE_DEFAULT)
            ?: ShowExitAdState.STATE_DEFAULT
        val showAd = ShowExitAdState.hasShowExitAd(state)
        val activity = launcher?.get()
        if (showAd && activity != null && !activity.isFinishing) {
            DiyExitActionAd.show(activity, false)
        }
        return showAd
    }
}
