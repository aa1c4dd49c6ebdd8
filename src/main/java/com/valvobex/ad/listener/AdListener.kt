package com.valvobex.ad.listener

/**
 * The app's listener for one placement (oid). Every event has an empty body, so a listener
 * overrides only what it needs. Events come on the main thread.
 */
open class AdListener {

    /** An ad of [oid] has loaded and is cached. */
    open fun onAdLoaded(oid: String) {
    }

    /** Every ad id of [oid] failed to load; nothing was cached. */
    open fun onAdLoadError(oid: String, errorMsg: String) {
    }

    /** An ad of [oid] is on screen (a native ad: its impression). */
    open fun onAdShowed(oid: String) {
    }

    /** A full-screen ad of [oid] was closed, or could not be shown. */
    open fun onAdClosed(oid: String) {
    }

    /** The user earned the reward of a rewarded ad of [oid]. */
    open fun onRewardEarned(oid: String) {
    }
}
