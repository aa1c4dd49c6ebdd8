/*
 * Registers the media-view renderer under this placement's oid; the hasNativeCustom guard makes
 * any repeat call return early.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * The native ad with media in the coins-not-enough sheet.
 */
object CoinNotEnoughNativeAd : NativeAd("coin_not_enough_native") {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithMediaViewNativeCustom)
    }
}
