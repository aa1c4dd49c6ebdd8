/*
 * Shows one DIY wallpaper as a list cell: the companion's apply inflates the item layout, and bind
 * sizes the cell, loads the preview with Glide and sets the type tag icon.
 */
package com.valvobex.wallpaper.ui.diy.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valvobex.util.screenRatio
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.ItemGeneralRatioviewBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.feed.getGravityTagDrawable
import com.valvobex.wallpaper.ui.feed.getParallaxTagDrawable
import com.valvobex.wallpaper.ui.feed.getVideoTagDrawable
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

class DiyWallpaperViewHolder private constructor(
    private val binding: ItemGeneralRatioviewBinding
) : RecyclerView.ViewHolder(binding.root), IBind<DiyWallpaper> {

    companion object : IApply<ViewGroup, DiyWallpaperViewHolder> {
        override fun apply(from: ViewGroup): DiyWallpaperViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return DiyWallpaperViewHolder(
                ItemGeneralRatioviewBinding.inflate(LayoutInflater.from(from.context), from, false)
            )
        }
    }

    override fun bind(data: DiyWallpaper) {
        with(binding.root.context) {
            // The cell takes its ratio from screenRatio(), so the preview keeps the screen's
            // shape.
            binding.imageView.ratio = screenRatio()
            val (width, height) = getWallpaperImageSize(this, 3)
            // Glide decodes at the width and height from getWallpaperImageSize.
            // skipMemoryCache(true) keeps the bitmap out of the memory cache on both read and
            // write. The same color shows while loading and on failure.
            Glide.with(binding.imageView.context)
                .load(data.imgUrl)
                .error(R.color.bg_feed_item_place_holder)
                .placeholder(R.color.bg_feed_item_place_holder)
                .skipMemoryCache(true)
                .override(width, height)
                .into(binding.imageView)
            with(binding.tagIV) {
                // 1: live, 2: parallax, 3: gravity
                when (data.type) {
                    1 -> {
                        setImageDrawable(getVideoTagDrawable(context))
                        show()
                    }
                    2 -> {
                        setImageDrawable(getParallaxTagDrawable(context))
                        show()
                    }
                    3 -> {
                        setImageDrawable(getGravityTagDrawable(context))
                        show()
                    }
                    else -> gone()
                }
            }
        }
    }
}
