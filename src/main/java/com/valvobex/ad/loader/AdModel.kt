/*
 * Pairs a loaded ad with its placement, source id and load time, and puts a MAX native ad's view
 * into a container.
 */
package com.valvobex.ad.loader

import android.view.ViewGroup
import com.valvobex.ad.model.AdId
import com.valvobex.ad.model.Destroyable

/**
 * One loaded ad of [oid]: the SDK object ([ad]) with the id it came from and its load time on the
 * elapsedRealtime clock.
 */
class AdModel(
    val oid: String,
    val adId: AdId,
    val ad: Any,
    val loadTime: Long,
) {
    companion object {
        /** Moves the loaded MAX native ad view into [container], replacing what it held. */
        fun showMAXNative(ad: Destroyable.DestroyableMAXNativeAd, container: ViewGroup) {
            // A view can have only one parent, and addView throws if it still has one, so the view
            // is detached from any earlier container first.
            val view = ad.nativeAdView
            (view.parent as? ViewGroup)?.removeView(view)
            container.removeAllViews()
            container.addView(view)
        }
    }
}
