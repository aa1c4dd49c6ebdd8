/*
 * Overrides only isEnableRemoveAds, returning false on every read; loading and showing come
 * unchanged from FullscreenAd.
 */
package com.valvobex.wallpaper.misc.ad

/**
 * The rewarded ad of the 7-day check-in. Like the other coin rewards it stays on after ads are
 * removed.
 */
object ContinuousCheckInRewardedAd : FullscreenAd("continuous_check_in_reward") {

    override val isEnableRemoveAds: Boolean
        get() = false
}
