/*
 * Shows a Google Mobile Ads native ad as a feed item. The init block registers the headline, body,
 * call-to-action, icon and media views with the NativeAdView once for each holder. bind fills
 * those views from the ad and hides any optional asset the ad lacks. It then hands the ad to the
 * NativeAdView.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.databinding.AdNativeWallpaperFeedBinding

class NativeAdViewHolder(val binding: AdNativeWallpaperFeedBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.adView.run {
            mediaView = binding.adMedia
            headlineView = binding.adHeadline
            bodyView = binding.adBody
            callToActionView = binding.adCta
            iconView = binding.adIcon
        }
    }

    fun bind(nativeAd: NativeAd) {
        binding.adHeadline.text = nativeAd.headline
        binding.adMedia.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        binding.adMedia.setMediaContent(nativeAd.mediaContent)
        // Body, call-to-action and icon are each set back to VISIBLE when present, because a
        // recycled holder may have hidden them for an earlier ad.
        if (nativeAd.body == null) binding.adBody.visibility = View.GONE else {
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) binding.adCta.visibility = View.GONE else {
            binding.adCta.visibility = View.VISIBLE
            binding.adCta.text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) binding.adIcon.visibility = View.GONE else {
            binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }
        // This is called last, so the ad view is attached after its registered asset views already
        // hold this ad's content.
        binding.adView.setNativeAd(nativeAd)
    }

    companion object {
        /**
         * Inflates without attaching, so that RecyclerView can add the view.
         */
        fun from(parent: ViewGroup): NativeAdViewHolder {
            val binding = AdNativeWallpaperFeedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return NativeAdViewHolder(binding)
        }
    }
}
