/*
 * Shows one wallpaper image in the background chooser grid. The companion inflates the shared
 * ratio-view layout. bind sets the image view's ratio from screenRatio, then loads the item's
 * imgUrl with Glide at a size from getWallpaperImageSize.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.databinding.ItemGeneralRatioviewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

class ChoseItemViewHolder(val binding: ItemGeneralRatioviewBinding) : RecyclerView.ViewHolder(binding.root), IBind<ImageItem> {

    companion object : IApply<ViewGroup, ChoseItemViewHolder> {
        override fun apply(from: ViewGroup): ChoseItemViewHolder {
            val binding = ItemGeneralRatioviewBinding.inflate(LayoutInflater.from(from.context), from, false)
            return ChoseItemViewHolder(binding)
        }
    }

    override fun bind(data: ImageItem) {
        val context = binding.root.context
        val screenHeight = screenRatio(context)
        binding.imageView.ratio = screenHeight
        val imageSize = getWallpaperImageSize(context, 3)
        with(binding) {
            // One placeholder colour covers both loading and failure. skipMemoryCache(true) keeps
            // these bitmaps out of Glide's memory cache, and override decodes to imageSize.first
            // by imageSize.second pixels rather than the view's measured size.
            Glide.with(imageView.context)
                .load(data.imgUrl)
                .placeholder(R.color.bg_feed_item_place_holder)
                .error(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(true)
                .override(imageSize.first, imageSize.second)
                .into(imageView)
        }
    }
}
