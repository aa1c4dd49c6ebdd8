/*
 * Gives every MaxRewardedAdListener callback an empty body, covering the rewarded-video events and
 * the general ad events, so a subclass overrides only what it uses; it repeats the general no-ops
 * itself instead of inheriting them from SimpleMaxAdListener.
 */
package com.valvobex.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

abstract class SimpleMaxRewardedAdListener : MaxRewardedAdListener {

    override fun onRewardedVideoStarted(ad: MaxAd?) = Unit
    override fun onRewardedVideoCompleted(ad: MaxAd?) = Unit
    /**
     * A reward is granted only when a subclass overrides this method, and both ad and reward may
     * arrive null.
     */
    override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) = Unit

    override fun onAdLoaded(ad: MaxAd?) = Unit
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) = Unit

    override fun onAdClicked(ad: MaxAd?) = Unit
    override fun onAdDisplayed(ad: MaxAd?) = Unit
    override fun onAdHidden(ad: MaxAd?) = Unit
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) = Unit
}
