/*
 * Registers WithMediaViewNativeCustom for set_as_native, and returns early whenever AdManager
 * already has a renderer for this oid.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

/**
 * The native ad with media on the set-as screen and the DIY apply sheet.
 */
object SetAsNativeAd : NativeAd("set_as_native") {

    override fun registerNativeCustom() {
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, WithMediaViewNativeCustom)
    }
}
