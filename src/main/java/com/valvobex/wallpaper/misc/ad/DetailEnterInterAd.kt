/*
 * Counts calls to show and passes only some of them to FullscreenAd.show, using an offset and a
 * period read from RemoteConfig the first time they are needed.
 */
package com.valvobex.wallpaper.misc.ad

import androidx.activity.ComponentActivity
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

object DetailEnterInterAd : FullscreenAd("detail_enter_i") {

    /**
     * -1 means "not read yet", so a fetched value of -1 is read again on the next call.
     */
    private var detailEnterInterstitialPeriod = -1

    private var detailEnterInterstitialOffset = -1

    private var detailEnterCount = 0

    override fun show(activity: ComponentActivity, isAtLeastResumed: Boolean): Boolean {
        if (isRemoveAD()) {
            return false
        }
        if (detailEnterInterstitialOffset == -1) {
            detailEnterInterstitialOffset = RemoteConfig.getInt("detail_enter_i_offset")
        }
        if (detailEnterInterstitialPeriod == -1) {
            detailEnterInterstitialPeriod = RemoteConfig.getInt("detail_enter_i_period")
        }
        // A period below 1 turns the ad off and avoids a modulo by zero; the count is not advanced
        // here.
        if (detailEnterInterstitialPeriod < 1) return false
        // Show on every period-th entry once the offset has been reached
        val interval = detailEnterCount - detailEnterInterstitialOffset
        // With offset 2 and period 3, counts 0 and 1 give negative intervals and skip, count 2
        // shows, counts 3 and 4 skip, and count 5 shows.
        if (interval < 0 || (interval % detailEnterInterstitialPeriod != 0)) {
            detailEnterCount++
            return false
        }
        // A failed show keeps the counter so the next entry tries again
        return super.show(activity, isAtLeastResumed).also {
            if (it) detailEnterCount++
        }
    }
}
