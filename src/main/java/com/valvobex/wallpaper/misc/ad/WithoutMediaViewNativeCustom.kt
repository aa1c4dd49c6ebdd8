/*
 * Shows a native ad without any media area in a given container, using the
 * AdNativeBottomBannerBinding layout, and hands WithoutMediaMAXNativeAdViews to the
 * MAXNativeAdViews path. showNative inflates a detached layout whose root is the NativeAdView and
 * registers only the headline, body, call-to-action and icon views. It fills them from the ad,
 * hiding the body, button or icon when the ad has no value for it. It then binds the ad and puts
 * the view into the cleared container.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.AdNativeBottomBannerBinding

object WithoutMediaViewNativeCustom : NativeCustom {
    /**
     * Set to 3 here, compared with 0 in UnlockedSuccessNativeCustomImpl.
     */
    override val adChoicesPlacement: Int
        get() = 3

    override fun maxNativeAdViews(): MAXNativeAdViews = WithoutMediaMAXNativeAdViews
    override fun showNative(viewGroup: ViewGroup, nativeAd: NativeAd): Boolean {
        val viewBinding =
            AdNativeBottomBannerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            )

        // No mediaView is registered and no mediaContent is set, so the ad's media is never shown
        // in this layout.
        viewBinding.root.apply {
            headlineView = viewBinding.adHeadline
            bodyView = viewBinding.adBody
            callToActionView = viewBinding.adCta
            iconView = viewBinding.adIcon
        }

        // Set other ad assets.
        viewBinding.adHeadline.text = nativeAd.headline

        if (nativeAd.body == null) {
            viewBinding.adBody.visibility = View.GONE
        } else {
            viewBinding.adBody.visibility = View.VISIBLE
            viewBinding.adBody.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            viewBinding.adCta.visibility = View.GONE
        } else {
            viewBinding.adCta.visibility = View.VISIBLE
            viewBinding.adCta.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            viewBinding.adIcon.visibility = View.GONE
        } else {
            // As in the other renderers, !! follows the null check because the icon getter is read
            // a second time.
            viewBinding.adIcon.setImageDrawable(nativeAd.icon!!.drawable)
            viewBinding.adIcon.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        viewBinding.root.setNativeAd(nativeAd)
        // Removing the old children first keeps a single ad in the container, even when showNative
        // is called again for the same viewGroup.
        viewGroup.removeAllViews()
        viewGroup.addView(viewBinding.root)
        return true
    }
}
