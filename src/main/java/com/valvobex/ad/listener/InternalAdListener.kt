package com.valvobex.ad.listener

import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.model.AdId

/**
 * Every callback has an empty default body, so implementers override only the events they need;
 * each one receives an oid string as its first argument.
 */
interface InternalAdListener {

    /**
     * Called when an ad is loaded
     * @param adModel The adModel
     */
    fun onAdLoaded(oid: String, adModel: AdModel) {

    }

    /**
     * Called when the ad cannot be loaded.
     * @param adId AdId related
     * @param errorMsg description of the specific failure
     */
    fun onAdLoadError(oid: String, adId: AdId, errorMsg: String) {

    }

    /**
     * Called when a user earns the reward.
     */
    fun onRewardEarned(oid: String) {
    }

    /**
     * Called when an ad is being shown to the user.
     */
    fun onAdOpened(oid: String) {
    }

    /**
     * Called when the ad is closed.
     */
    fun onAdClosed(oid: String) {
    }
}
