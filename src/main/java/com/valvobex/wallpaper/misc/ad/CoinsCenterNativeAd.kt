/*
 * Unlike the other media placements, it registers CoinsCenterNativeCustom, and only when AdManager
 * reports nothing for this oid yet.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * The native ad card of the coins center; the list takes it with getAd() and draws it itself.
 */
object CoinsCenterNativeAd : NativeAd("coins_center_native") {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, CoinsCenterNativeCustom)
    }
}
