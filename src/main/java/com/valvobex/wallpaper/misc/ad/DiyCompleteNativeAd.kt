/*
 * Native ad that registers UnlockedSuccessNativeCustomImpl for its oid before it loads or shows.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.AdManager

object DiyCompleteNativeAd : NativeAd("unlock_success_page_native") {

    override fun registerNativeCustom() {
        // Returns early when a custom renderer is already registered, so it is registered only
        // once.
        if (AdManager.hasNativeCustom(oid)) return
        AdManager.registerNativeCustom(oid, UnlockedSuccessNativeCustomImpl)
    }
}
