/*
 * Shows a MAX native ad in a coins center list row. create inflates the row layout, and bind
 * passes the ad and the row's ad container to AdModel.showMAXNative, which does the rendering.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.model.Destroyable
import com.valvobex.wallpaper.databinding.CoinsCenterNativeAdMaxBinding

class CoinsCenterMAXNativeAdViewHolder(
    private val binding: CoinsCenterNativeAdMaxBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ad: Destroyable.DestroyableMAXNativeAd) {
        AdModel.showMAXNative(ad, binding.adLayout)
    }

    companion object {
        fun create(parent: ViewGroup): CoinsCenterMAXNativeAdViewHolder {
            val from = LayoutInflater.from(parent.context)
            // RecyclerView attaches the row itself, so inflation must not attach it to the parent.
            val binding = CoinsCenterNativeAdMaxBinding.inflate(from, parent, false)
            return CoinsCenterMAXNativeAdViewHolder(binding)
        }
    }
}
