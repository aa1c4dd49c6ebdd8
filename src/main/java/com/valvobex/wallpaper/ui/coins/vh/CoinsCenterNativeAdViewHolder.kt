/*
 * Renders a Google Mobile Ads NativeAd in a coins center list row. from inflates the row. bind
 * registers the asset views with the NativeAdView, fills the headline, body and icon from the ad,
 * and hides the body or icon when the ad lacks it.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.wallpaper.databinding.CoinsCenterNativeAdBinding

class CoinsCenterNativeAdViewHolder(
    private val binding: CoinsCenterNativeAdBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): CoinsCenterNativeAdViewHolder {
            val from = LayoutInflater.from(parent.context)
            return CoinsCenterNativeAdViewHolder(CoinsCenterNativeAdBinding.inflate(from, parent, false))
        }
    }

    fun bind(nativeAd: NativeAd) {
        val adView: NativeAdView = binding.adView
        // Registering each asset view tells the SDK which view shows which asset, for click and
        // impression tracking.
        adView.headlineView = binding.adHeadline
        adView.bodyView = binding.adBody
        adView.callToActionView = binding.adCta
        adView.iconView = binding.adIcon
        binding.adHeadline.text = nativeAd.headline
        // Visibility is set in both branches because a recycled row may still hold the state of
        // the previous ad.
        if (nativeAd.body == null) {
            binding.adBody.visibility = View.GONE
        } else {
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }
        // A null icon hides the image view; otherwise its drawable is shown and the view is made
        // visible again.
        nativeAd.icon
            ?.let {
                binding.adIcon.setImageDrawable(it.drawable)
                binding.adIcon.visibility = View.VISIBLE
            }
            ?: run {
                binding.adIcon.visibility = View.GONE
            }
        // Called after the asset views are registered, so the ad view tracks the views filled
        // above.
        adView.setNativeAd(nativeAd)
    }
}
