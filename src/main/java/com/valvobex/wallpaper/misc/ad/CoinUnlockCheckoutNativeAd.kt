/*
 * Ties coin_unlock_checkout_native to WithMediaViewNativeCustom, checking AdManager first so a
 * repeat call leaves the existing entry alone.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * The native ad with media in the coins checkout sheet.
 */
object CoinUnlockCheckoutNativeAd : NativeAd("coin_unlock_checkout_native") {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithMediaViewNativeCustom)
    }
}
