/*
 * Binds one static wallpaper page of the detail pager, choosing lighter image loading on low-RAM
 * devices. Every view state is set on each bind, whichever way it goes, because the holder is
 * reused for other wallpapers.
 */
package com.valvobex.wallpaper.ui.detail

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

/**
 * Detail page for a static image wallpaper: the image at page size, the author watermark, the
 * coin badge and the mystery overlay. A tap on the page goes to the view model through the
 * binding.
 */
class WallpaperViewHolder private constructor(
    val binding: WallpaperPagerItemBinding
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: Wallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // Pushes viewModel and wallpaper into the layout at once instead of on the next frame, so
        // a reused page shows the right item.
        binding.executePendingBindings()
        binding.mysteryView.bind(viewModel, wallpaper, size)

        val ctx = binding.root.context
        val lowRam = ctx.isLowRamDevice()
        // Low-RAM devices swap the image in without a cross-fade and also keep it out of Glide's
        // memory cache.
        val transition: TransitionOptions<*, Drawable> =
            if (lowRam) GenericTransitionOptions.withNoTransition() else DrawableTransitionOptions.withCrossFade()
        // The feed thumbnail is usually cached already, so it shows at once while the full image loads.
        Glide.with(binding.imageView)
            .load(wallpaper.imageUrl)
            .thumbnail(Glide.with(binding.imageView).load(wallpaper.thumbUrl))
            .transition(transition)
            .skipMemoryCache(lowRam)
            .override(size.width, size.height)
            .into(binding.imageView)
        // A null author or a null name gives a watermark with the app name instead.
        val authorName = wallpaper.author?.name ?: ctx.getText(R.string.app_name).toString()
        binding.authorTV.text = ctx.getString(R.string.watermark_author, authorName)
        if (wallpaper.lockedByCoin) {
            // Digits only, so a lock of 30 coins reads "30".
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin
        if (wallpaper.hasMysteryAndUnlock) binding.mysteryView.show() else binding.mysteryView.hide()
    }

    /**
     * The overlay stays visible during the close animation and is hidden in its end callback.
     */
    override fun onDismissMysteryView() {
        binding.mysteryView.startCloseAnim {
            binding.mysteryView.hide()
        }
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.changeState = newState
    }

    companion object {
        /**
         * attachToRoot is false: the parent supplies layout params, and RecyclerView adds the view
         * itself.
         */
        fun from(parent: ViewGroup): WallpaperViewHolder = WallpaperViewHolder(
            WallpaperPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
