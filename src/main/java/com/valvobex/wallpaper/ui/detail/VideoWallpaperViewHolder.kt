/*
 * Binds one video page of the detail pager and records its video address for the fragment's
 * player. Each view state is set on every bind, whichever way it goes, because pages are reused
 * for other wallpapers.
 */
package com.valvobex.wallpaper.ui.detail

import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.databinding.VideoWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

/**
 * Detail page for a video wallpaper. It only shows the still image and the loading bar; the
 * fragment moves the shared player onto [binding]'s player view when this page is selected.
 */
class VideoWallpaperViewHolder private constructor(
    val binding: VideoWallpaperPagerItemBinding
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    /** The video of the bound wallpaper; null before the first bind. */
    var videoUrl: String? = null
        private set

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: VideoWallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        // Applies the new variables now, so a reused page never draws the previous wallpaper's
        // values.
        binding.executePendingBindings()
        binding.mysteryView.bind(viewModel, wallpaper, size)
        videoUrl = wallpaper.videoUrl

        val ctx = binding.root.context
        // The still covers the player until playback is ready; a recycled page starts covered.
        binding.imageView.show()
        binding.loadingBar.show()
        // The thumbnail shows first while the full image loads, and both are decoded at page size.
        Glide.with(binding.imageView)
            .load(wallpaper.imageUrl)
            .thumbnail(Glide.with(binding.imageView).load(wallpaper.thumbUrl))
            .override(size.width, size.height)
            .into(binding.imageView)
        // A missing author or author name falls back to the app name in the watermark.
        val authorName = wallpaper.author?.name ?: ctx.getText(R.string.app_name).toString()
        binding.authorTV.text = ctx.getString(R.string.watermark_author, authorName)
        if (wallpaper.lockedByCoin) {
            // The badge shows the coin count as plain digits, so 30 coins reads "30".
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin
        if (wallpaper.hasMysteryAndUnlock) binding.mysteryView.show() else binding.mysteryView.hide()
    }

    /**
     * Plays the close animation and hides the overlay only when it ends.
     */
    override fun onDismissMysteryView() {
        binding.mysteryView.startCloseAnim {
            binding.mysteryView.hide()
        }
    }

    /**
     * The overlay interprets the state; this holder only forwards it.
     */
    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.changeState = newState
    }

    companion object {
        /**
         * Inflated against the parent for its layout params but not attached, since RecyclerView
         * attaches it.
         */
        fun from(parent: ViewGroup): VideoWallpaperViewHolder = VideoWallpaperViewHolder(
            VideoWallpaperPagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
