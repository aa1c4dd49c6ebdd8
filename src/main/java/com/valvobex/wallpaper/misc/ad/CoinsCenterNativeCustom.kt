/*
 * Renders native ads for the coins center: MAX ads get their layout from
 * CoinsCenterMAXNativeAdViews, and AdMob ads are bound into an inflated banner. showNative
 * registers each asset view on the NativeAdView before setNativeAd, fills the text and icon, and
 * hides the body or icon when the ad has none. It then replaces whatever the container held and
 * reports success.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.CoinsCenterAdNativeBannerBinding

object CoinsCenterNativeCustom : NativeCustom {

    override val adChoicesPlacement: Int get() {
        return NativeAdOptions.ADCHOICES_BOTTOM_LEFT
    }

    override fun maxNativeAdViews(): MAXNativeAdViews {
        return CoinsCenterMAXNativeAdViews
    }

    override fun showNative(viewGroup: ViewGroup, nativeAd: NativeAd): Boolean {
        // Inflated with attachToParent false, so the view is added only after the container has
        // been cleared below.
        val binding =
            CoinsCenterAdNativeBannerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        val nativeAdView = binding.root
        nativeAdView.headlineView = binding.adHeadline
        nativeAdView.bodyView = binding.adBody
        nativeAdView.callToActionView = binding.adCta
        nativeAdView.iconView = binding.adIcon

        binding.adHeadline.text = nativeAd.headline

        if (nativeAd.body == null) {
            binding.adBody.visibility = View.GONE
        } else {
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }

        if (nativeAd.icon == null) {
            binding.adIcon.visibility = View.GONE
        } else {
            binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }

        // Called after the asset views are set, so AdMob links those views to this ad.
        nativeAdView.setNativeAd(nativeAd)
        viewGroup.removeAllViews()
        viewGroup.addView(binding.root)

        return true
    }
}
