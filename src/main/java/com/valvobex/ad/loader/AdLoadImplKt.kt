package com.valvobex.ad.loader

import android.app.Activity
import android.os.SystemClock
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.getReportedAdID

/**
 * Whether the activity has already been destroyed.
 */
private fun Activity.destroyed(): Boolean = isDestroyed

/**
 * Whether [activity] has been destroyed; AdLoaderImpl pools no loader for such an activity.
 */
@JvmName("isDestroyed")
internal fun destroyed(activity: Activity): Boolean = activity.destroyed()

/**
 * Hands every AdMob native ad the loader receives to its listener as a loaded ad, stamped with
 * the elapsedRealtime clock like the loader's other ads.
 */
internal fun createNativeAdListener(loader: AdLoaderImpl) =
    NativeAd.OnNativeAdLoadedListener { nativeAd -> onNativeAdLoaded(loader, nativeAd) }

private fun onNativeAdLoaded(loader: AdLoaderImpl, nativeAd: NativeAd) {
    val adId = loader.adId
    if (Log.enabled) {
        Log.d("${loader.oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdLoaded")
    }
    loader.adParam.adListener.onAdLoaded(
        loader.oid,
        AdModel(loader.oid, adId, nativeAd, SystemClock.elapsedRealtime())
    )
}

/** Reports a MAX native load that has no MAXNativeAdViews registered for its oid as failed. */
internal fun onMaxViewsMissing(loader: AdLoaderImpl) = loader.adParam.adListener.onAdLoadError(
    loader.oid, loader.adId, "maxNativeAdViews not configured"
)

/** Reports a load of an ad format the loader does not know as failed. */
internal fun onUnsupportedFormat(loader: AdLoaderImpl) = loader.adParam.adListener.onAdLoadError(
    loader.oid, loader.adId, "unsupported ad format ${loader.adParam.adFormat}"
)
