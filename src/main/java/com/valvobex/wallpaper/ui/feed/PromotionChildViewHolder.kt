/*
 * Binds one promotion item into a cell of a horizontal list. It sets the item's name and shows the
 * status badge only for type 1 items whose application id is not installed. It then loads the
 * item's image with Glide at the shared childSize. The companion inflates the binding without
 * attaching it, because RecyclerView attaches item views itself.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.util.isPackageInstalled
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.promotion.PromotionItem
import com.valvobex.wallpaper.databinding.ItemPromotionChildViewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class PromotionChildViewHolder(val binding: ItemPromotionChildViewBinding)
    : RecyclerView.ViewHolder(binding.root), IBind<PromotionItem> {

    override fun bind(data: PromotionItem) {
        val mContext = binding.root.context
        binding.tvChildPromotion.text = data.name

        binding.ivAdStatus.run {
            // Any type other than 1 hides the badge, so a recycled holder never keeps a badge from
            // an earlier item.
            if (data.type == 1) {
                if (isPackageInstalled(data.applicationId, mContext.packageManager)) {
                    hide()
                } else {
                    show()
                }
            } else {
                hide()
            }
        }

        // On low-RAM devices the image has no crossfade and is not kept in the memory cache; other
        // devices get a crossfade and normal caching.
        val isLowRam = mContext.isLowRamDevice()
        // The image is decoded at childSize rather than the view's measured size. The placeholder
        // colour fills the view both while loading and on error.
        Glide.with(mContext).load(data.imgUrl)
            .transition(if (isLowRam) {
                GenericTransitionOptions.withNoTransition()
            } else {
                DrawableTransitionOptions.withCrossFade()
            })
            .placeholder(R.color.bg_feed_item_place_holder)
            .error(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(isLowRam)
            .override(childSize.first, childSize.second)
            .into(binding.ivChildPromotion)
    }

    companion object : IApply<ViewGroup, PromotionChildViewHolder> {
        override fun apply(from: ViewGroup): PromotionChildViewHolder {
            val binding = ItemPromotionChildViewBinding
                .inflate(LayoutInflater.from(from.context), from, false)
            return PromotionChildViewHolder(binding)
        }
    }
}
