/*
 * Shows a Google Mobile Ads native ad inside a given container, using the
 * AdNativeUnlockedViewBinding layout, and hands UnlockedSuccessMAXNativeAdViews to the
 * MAXNativeAdViews path. Each showNative call inflates a new layout and registers its children as
 * the NativeAdView's asset views. It then fills them from the ad and hides the body,
 * call-to-action and icon when the ad has none. Last, it binds the ad and puts the new view in
 * place of whatever the container held.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.AdNativeUnlockedViewBinding

object UnlockedSuccessNativeCustomImpl : NativeCustom {
    /**
     * Set to 0 here, while WithoutMediaViewNativeCustom returns 3 and WithMediaViewNativeCustom
     * keeps the NativeCustom default.
     */
    override val adChoicesPlacement: Int
        get() = 0

    override fun maxNativeAdViews(): MAXNativeAdViews = UnlockedSuccessMAXNativeAdViews
    override fun showNative(viewGroup: ViewGroup, nativeAd: NativeAd): Boolean {
        // The layout is inflated with attachToParent false, so it is not yet inside viewGroup and
        // the removeAllViews call below cannot remove it.
        val viewBinding =
            AdNativeUnlockedViewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            )

        // Here the NativeAdView is the adView child, not the binding root, so the root later added
        // to viewGroup wraps the ad view.
        viewBinding.adView.apply {
            mediaView = viewBinding.adMedia
            headlineView = viewBinding.adHeadline
            bodyView = viewBinding.adBody
            callToActionView = viewBinding.adCta
            iconView = viewBinding.adIcon
        }
        // Set the media view.
        viewBinding.adMedia.apply {
            // Center crop fills the whole media area and cuts off overflow, so media with any
            // aspect ratio covers it.
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaContent = nativeAd.mediaContent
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
            // The !! is needed because icon is a Java getter read again after the null check, and
            // Kotlin cannot smart-cast that.
            viewBinding.adIcon.setImageDrawable(nativeAd.icon!!.drawable)
            viewBinding.adIcon.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        viewBinding.adView.setNativeAd(nativeAd)
        // Old content is cleared so the container holds only this ad, and true is returned for
        // every ad that reaches this point.
        viewGroup.removeAllViews()
        viewGroup.addView(viewBinding.root)
        return true
    }
}
