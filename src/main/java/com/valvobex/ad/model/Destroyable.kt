/*
 * Wraps a loaded native ad, either a Google native ad or an AppLovin MAX one, with the oid and
 * AdId it was loaded for. Callers release either kind through destroy, which runs the subclass's
 * onDestroyed and then logs the release when logging is on.
 */
package com.valvobex.ad.model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.utils.Log

sealed class Destroyable(val oid: String, val adId: AdId) {
    class DestroyableNativeAd(
        val nativeAd: NativeAd,
        oid: String,
        adId: AdId
    ) : Destroyable(oid, adId) {

        override fun onDestroyed() {
            nativeAd.destroy()
        }
    }

    class DestroyableMAXNativeAd(
        val nativeAdView: MaxNativeAdView,
        val nativeAdLoader: MaxNativeAdLoader,
        val ad: MaxAd,
        oid: String,
        adId: AdId
    ) : Destroyable(oid, adId) {

        /**
         * The MAX ad is released through the loader that produced it, while the view is kept but
         * not destroyed here.
         */
        override fun onDestroyed() {
            nativeAdLoader.destroy(ad)
        }
    }

    abstract fun onDestroyed()

    fun destroy() {
        onDestroyed()
        if (Log.enabled) {
            Log.d("$oid ${adId.value} priority ${adId.priority} destroyed")
        }
    }
}
