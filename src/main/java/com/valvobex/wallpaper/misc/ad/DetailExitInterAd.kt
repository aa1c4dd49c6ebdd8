/*
 * Lets only some calls to show reach FullscreenAd.show, spacing them by an offset and a period
 * that are fetched from RemoteConfig when first needed.
 */
package com.valvobex.wallpaper.misc.ad

import androidx.activity.ComponentActivity
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

object DetailExitInterAd : FullscreenAd("detail_exit_i") {

    /**
     * Stays at -1 until it is read; a remote value of -1 causes it to be read again on the next
     * call.
     */
    private var detailExitInterstitialPeriod = -1

    private var detailExitInterstitialOffset = -1

    private var detailExitCount = 0

    override fun show(activity: ComponentActivity, isAtLeastResumed: Boolean): Boolean {
        if (isRemoveAD()) {
            return false
        }
        if (detailExitInterstitialOffset == -1) {
            detailExitInterstitialOffset = RemoteConfig.getInt("detail_exit_i_offset")
        }
        if (detailExitInterstitialPeriod == -1) {
            detailExitInterstitialPeriod = RemoteConfig.getInt("detail_exit_i_period")
        }
        // A period of zero or less means no exit ad is shown, and it also keeps the modulo below
        // from dividing by zero.
        if (detailExitInterstitialPeriod < 1) return false
        // Show on every period-th exit once the offset has been reached
        val limit = detailExitCount - detailExitInterstitialOffset
        // With offset 0 and period 2, counts 0, 2 and 4 show and counts 1 and 3 skip.
        if (limit < 0 || (limit % detailExitInterstitialPeriod != 0)) {
            detailExitCount++
            return false
        }
        // A failed show keeps the counter so the next exit tries again
        return super.show(activity, isAtLeastResumed).also {
            if (it) detailExitCount++
        }
    }
}
