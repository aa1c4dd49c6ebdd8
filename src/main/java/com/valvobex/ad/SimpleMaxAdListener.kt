/*
 * Implements AppLovin MAX's MaxAdListener with a no-op body for every callback, so a subclass can
 * override only the load, click, display or hide events it handles.
 */
package com.valvobex.ad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

abstract class SimpleMaxAdListener : MaxAdListener {

    /**
     * Each callback returns Unit without reading its nullable arguments, so events a subclass does
     * not override are silently dropped.
     */
    override fun onAdLoaded(ad: MaxAd?) = Unit
    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) = Unit

    override fun onAdClicked(ad: MaxAd?) = Unit
    override fun onAdDisplayed(ad: MaxAd?) = Unit
    override fun onAdHidden(ad: MaxAd?) = Unit
    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) = Unit
}
