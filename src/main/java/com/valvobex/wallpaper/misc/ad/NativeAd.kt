/*
 * Native ads run registerNativeCustom before both loading and showing. They are shown into a
 * caller's ViewGroup, and the handle that AdManager returns is destroyed when the hosting
 * lifecycle is destroyed.
 */
package com.valvobex.wallpaper.misc.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.valvobex.ad.AdManager
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

sealed class NativeAd(oid: String) : Ad(oid) {

    @CallSuper
    override fun load(activity: Activity): Boolean {
        if (isRemoveAD()) return false
        registerNativeCustom()
        return super.load(activity)
    }

    fun show(lifecycle: Lifecycle, viewGroup: ViewGroup) {
        if (isRemoveAD()) return
        // A container that already has children counts as filled, so repeated calls do not stack
        // ads.
        if (viewGroup.childCount > 0) return
        // Nothing is shown before STARTED, so the ad is never placed into a screen that is not
        // visible.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Called here as well as in load, because show can be reached without a load through this
        // object.
        registerNativeCustom()
        viewGroup.visibility = View.VISIBLE
        val destroyable = AdManager.show(viewGroup, oid)
        if (destroyable != null) {
            // Release the ad views together with the hosting lifecycle
            lifecycle.addObserver(object : LifecycleObserver {

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // The views are cleared first and the handle is destroyed after them, both
                    // only on ON_DESTROY.
                    viewGroup.destroyAllAdView()
                    destroyable.destroy()
                }
            })
        }
    }

    /**
     * Does nothing by default; subclasses override it to register their custom setup with
     * AdManager for their oid.
     */
    open fun registerNativeCustom() {

    }
}
