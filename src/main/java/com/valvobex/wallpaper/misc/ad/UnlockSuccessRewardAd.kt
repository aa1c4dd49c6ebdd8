/*
 * Fullscreen ad that turns off the remove-ads check, so isRemoveAD() does not block it.
 */
package com.valvobex.wallpaper.misc.ad

object UnlockSuccessRewardAd : FullscreenAd("unlock_success_reward") {

    override val isEnableRemoveAds: Boolean
        get() = false
}
