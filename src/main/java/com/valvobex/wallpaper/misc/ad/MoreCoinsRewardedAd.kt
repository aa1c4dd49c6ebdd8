/*
 * Fullscreen ad whose isEnableRemoveAds is off, so removing ads does not block it.
 */
package com.valvobex.wallpaper.misc.ad

object MoreCoinsRewardedAd : FullscreenAd("more_ad_coins_reward") {

    override val isEnableRemoveAds: Boolean
        get() = false
}
