/*
 * Keeps every added container until destroy passes them all to destroyNativeAd and empties the
 * list, so later calls start fresh.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.ViewGroup

/**
 * Collects the ad containers a list creates, so the screen can destroy all their ad views at
 * once when it goes away.
 */
class NativeAdViewDestroyer {

    private val adLayouts = ArrayList<ViewGroup>()

    fun add(adLayout: ViewGroup) {
        adLayouts.add(adLayout)
    }

    fun destroy() {
        adLayouts.destroyNativeAd()
        adLayouts.clear()
    }
}
