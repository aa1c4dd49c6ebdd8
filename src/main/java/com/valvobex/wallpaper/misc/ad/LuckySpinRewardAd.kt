/*
 * Fullscreen ad that is still allowed when isRemoveAD() reports true.
 */
package com.valvobex.wallpaper.misc.ad

object LuckySpinRewardAd : FullscreenAd("spin_page_reward") {
    override val isEnableRemoveAds: Boolean
        get() = false
}
