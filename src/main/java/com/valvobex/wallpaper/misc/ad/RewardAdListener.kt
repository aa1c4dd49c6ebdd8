/*
 * Records whether a reward callback arrived during the current showing of an ad.
 */
package com.valvobex.wallpaper.misc.ad

import androidx.annotation.CallSuper
import com.valvobex.ad.listener.AdListener

open class RewardAdListener : AdListener() {

    private var _rewardEarned = false

    val rewardEarned: Boolean
        get() = _rewardEarned

    @CallSuper
    override fun onAdShowed(oid: String) {
        // Resets the flag on each showing, so a reward from an earlier showing does not carry
        // over.
        _rewardEarned = false
    }

    @CallSuper
    override fun onRewardEarned(oid: String) {
        _rewardEarned = true
    }
}
