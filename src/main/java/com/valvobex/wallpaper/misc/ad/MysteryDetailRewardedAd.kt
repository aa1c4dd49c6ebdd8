/*
 * Fullscreen ad that stays available even when isRemoveAD() is true.
 */
package com.valvobex.wallpaper.misc.ad

object MysteryDetailRewardedAd : FullscreenAd("gift_wallpaper_unlock") {

    override val isEnableRemoveAds: Boolean
        get() = false
}
