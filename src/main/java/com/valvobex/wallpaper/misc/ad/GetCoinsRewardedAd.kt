/*
 * Fullscreen ad that ignores isRemoveAD(), so it always stays available.
 */
package com.valvobex.wallpaper.misc.ad

object GetCoinsRewardedAd : FullscreenAd("ad_coins_reward") {

    override val isEnableRemoveAds: Boolean
        get() = false
}
