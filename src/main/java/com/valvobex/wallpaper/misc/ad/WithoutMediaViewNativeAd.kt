/*
 * Sealed, so its subclasses must live in this package and module, as the detail and main bottom
 * banners do; each inherits the guarded banner registration.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * A native placement drawn as a banner without media, through [WithoutMediaViewNativeCustom].
 */
sealed class WithoutMediaViewNativeAd(oid: String) : NativeAd(oid) {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithoutMediaViewNativeCustom)
    }
}
