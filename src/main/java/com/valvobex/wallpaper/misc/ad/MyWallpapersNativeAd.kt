/*
 * Native ad that registers UnlockedSuccessNativeCustomImpl for the "my_native" oid.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

object MyWallpapersNativeAd : NativeAd("my_native") {

    override fun registerNativeCustom() {
        // Skips registration when one is already registered, so repeated calls are harmless.
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, UnlockedSuccessNativeCustomImpl)
    }
}
