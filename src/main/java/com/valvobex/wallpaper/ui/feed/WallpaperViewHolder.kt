/*
 * Binds one wallpaper cell of the feed. It sets the data-binding variable, a type badge and a coin
 * price, then loads the thumbnail with Glide at a size taken from the item's section grid. Holders
 * are made only through from(parent). RecyclerView calls bind again each time it reuses a holder
 * for another item, so every branch below sets its view's state explicitly and nothing from the
 * previous item remains.
 */
package com.valvobex.wallpaper.ui.feed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperItemBinding

class WallpaperViewHolder private constructor(private val binding: WallpaperItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(wallpaper: Wallpaper, onItemClick: (Wallpaper) -> Unit) {
        binding.wallpaper = wallpaper

        // Types 1 to 3 each set their own badge drawable and call show, and any other type calls
        // gone, so a recycled holder never keeps the previous item's badge.
        binding.tagIV.apply {
            // 1: video, 2: parallax, 3: gravity
            when (wallpaper.type) {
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
                else -> {
                    gone()
                }
            }
        }

        // The price shows only for coin-locked wallpapers, and the hide branch resets a holder
        // that last showed a locked item.
        if (wallpaper.lockedByCoin) {
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }

        // This applies the pending binding changes at once instead of on the next frame, so the
        // cell shows the new item before the image load starts.
        binding.executePendingBindings()


        val context = binding.root.context
        // override passes this width and height to Glide, which sizes the decoded thumbnail to the
        // grid cell rather than the full image.
        val (width, height) = getWallpaperImageSize(context, wallpaper.sectionItem.effectGrid)

        val transactionOptions: TransitionOptions<*, in Drawable>
        val lowRamDevice = context.isLowRamDevice()
        // On low-RAM devices there is no cross-fade, and skipMemoryCache(true) keeps thumbnails
        // out of Glide's memory cache; other devices cross-fade and use the cache.
        if (lowRamDevice) {
            transactionOptions = GenericTransitionOptions.withNoTransition()
        } else {
            transactionOptions = DrawableTransitionOptions.withCrossFade()
        }
        Glide.with(binding.imageView.context)
            .load(wallpaper.thumbUrl)
            .transition(transactionOptions)
            .placeholder(R.color.bg_feed_item_place_holder)
            .skipMemoryCache(lowRamDevice)
            .override(width, height)
            .into(binding.imageView)

        // The listener is replaced on every bind, so a click always reports the wallpaper
        // currently bound.
        binding.imageView.setOnClickListener {
            onItemClick(wallpaper)
        }
    }


    companion object {

        fun from(parent: ViewGroup): WallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val binding = WallpaperItemBinding.inflate(layoutInflater, parent, false)

            return WallpaperViewHolder(binding)
        }
    }
}
