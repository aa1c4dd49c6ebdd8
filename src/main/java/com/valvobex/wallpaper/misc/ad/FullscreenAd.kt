/*
 * Base for the fullscreen ad objects. Load and show refuse when isRemoveAD() is true, unless a
 * subclass turns isEnableRemoveAds off. Show also needs a resumed activity and an available
 * network before it hands the oid to AdManager.
 */
package com.valvobex.wallpaper.misc.ad

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.valvobex.ad.AdManager
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

sealed class FullscreenAd(oid: String) : Ad(oid) {

    /**
     * When overridden to false, the ad still loads and shows while isRemoveAD() is true.
     */
    open val isEnableRemoveAds: Boolean = true

    override fun load(activity: Activity): Boolean {
        if (isEnableRemoveAds && isRemoveAD()) return false
        return super.load(activity)
    }

    open fun show(activity: ComponentActivity, isAtLeastResumed: Boolean = true): Boolean {
        if (isEnableRemoveAds && isRemoveAD()) return false
        // Callers pass false to skip the RESUMED check, for example when they show the ad before
        // the activity resumes.
        if (isAtLeastResumed) {
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        }
        // Checked on the application context so that an offline device returns false instead of
        // calling AdManager.
        if (!NetworkUtils.isNetworkAvailable(activity.applicationContext)) return false
        return AdManager.show(activity, oid)
    }
}
