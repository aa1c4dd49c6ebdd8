/*
 * Shows a native ad with a media area in a given container and hands WithMediaMAXNativeAdViews to
 * the MAXNativeAdViews path. showNative inflates a fresh AdNativeWithMediaViewBinding on each
 * call, without attaching it. It registers the headline, body, call-to-action, icon and media
 * children on the NativeAdView and copies the ad's assets into them, hiding any the ad lacks. It
 * then binds the ad and replaces the container's contents. adChoicesPlacement is not overridden,
 * so the NativeCustom default applies.
 */
package com.valvobex.wallpaper.misc.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.wallpaper.databinding.AdNativeWithMediaViewBinding

object WithMediaViewNativeCustom : NativeCustom {
    override fun maxNativeAdViews(): MAXNativeAdViews = WithMediaMAXNativeAdViews
    override fun showNative(viewGroup: ViewGroup, nativeAd: NativeAd): Boolean {
        val viewBinding =
            AdNativeWithMediaViewBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false,
            )
        // Unlike UnlockedSuccessNativeCustomImpl, the binding root is itself the NativeAdView, so
        // it is both the registered ad view and the view added to viewGroup.
        viewBinding.root.apply {
            mediaView = viewBinding.adMedia
            headlineView = viewBinding.adHeadline
            bodyView = viewBinding.adBody
            callToActionView = viewBinding.adCta
            iconView = viewBinding.adIcon
        }
        viewBinding.adHeadline.text = nativeAd.headline
        // No scale type is set here, so the media view keeps whatever the layout gives it.
        viewBinding.adMedia.apply {
            mediaContent = nativeAd.mediaContent
        }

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
            viewBinding.adIcon.setImageDrawable(nativeAd.icon!!.drawable)
            viewBinding.adIcon.visibility = View.VISIBLE
        }

        // setNativeAd comes after every asset view is registered and filled, so the SDK is given
        // the finished view.
        viewBinding.root.setNativeAd(nativeAd)

        viewGroup.removeAllViews()
        viewGroup.addView(viewBinding.root)

        return true
    }
}
