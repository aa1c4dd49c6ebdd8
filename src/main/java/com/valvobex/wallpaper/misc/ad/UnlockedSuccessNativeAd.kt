/*
 * Native ad that shares its oid with DiyCompleteNativeAd and registers the same custom
 * implementation.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

object UnlockedSuccessNativeAd : NativeAd("unlock_success_page_native") {

    override fun registerNativeCustom() {
        // Because both objects check hasNativeCustom first, whichever one runs first performs the
        // only registration.
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, UnlockedSuccessNativeCustomImpl)
    }
}
