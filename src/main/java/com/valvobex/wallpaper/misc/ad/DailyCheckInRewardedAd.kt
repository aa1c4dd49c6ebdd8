/*
 * Full-screen placement daily_coins_reward, with isEnableRemoveAds set to false.
 */
package com.valvobex.wallpaper.misc.ad

object DailyCheckInRewardedAd : FullscreenAd("daily_coins_reward") {
    override val isEnableRemoveAds = false
}
