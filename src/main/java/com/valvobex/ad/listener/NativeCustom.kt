/*
 * Only showNative has no default, so an implementation must supply it. An instance is registered
 * per oid with AdManager.registerNativeCustom. AdManager.show for a container calls showNative
 * with the best cached native ad and destroys the ad when it returns false.
 */
package com.valvobex.ad.listener

import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.valvobex.ad.custom.MAXNativeAdViews

/**
 * How the native ads of one oid are requested and drawn: the AdMob request options, the MAX
 * layout, and [showNative], which puts a loaded AdMob ad into a container.
 */
interface NativeCustom {

    /** Corner of the AdChoices icon, a NativeAdOptions.ADCHOICES_* value. */
    val adChoicesPlacement: Int
        get() = NativeAdOptions.ADCHOICES_TOP_RIGHT

    /** A NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_* value. */
    val mediaAspectRatio: Int
        get() = NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN

    /**
     * Request flags default to false, so an implementation overrides only those it wants on.
     */
    fun videoStartMuted(): Boolean = false

    fun shouldReturnUrlsForImageAssets(): Boolean = false

    fun shouldRequestMultipleImages(): Boolean = false

    /** The views a MAX native ad is bound to; null means this oid cannot load MAX native ads. */
    fun maxNativeAdViews(): MAXNativeAdViews? = null

    /** Draws [nativeAd] into [viewGroup]; true when it is shown. */
    fun showNative(viewGroup: ViewGroup, nativeAd: NativeAd): Boolean
}
