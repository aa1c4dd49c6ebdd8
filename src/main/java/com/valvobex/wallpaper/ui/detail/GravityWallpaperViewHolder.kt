/*
 * Binds a gravity wallpaper into one pager page, with a still image loaded by Glide shown while a
 * physics box view loads its scene. bind() fills the data-binding variables, the watermark, the
 * coin badge, clickability and the mystery overlay, and stores the wallpaper's box elements.
 * resume() passes those elements to the box view and starts it, pause() stops it, and destroy()
 * releases it. Call bind() before resume(), or no scene starts. The box view's load callbacks
 * decide whether the still image or the scene is visible.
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
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.jbox2d.BoxElements
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.toBoxElements
import com.valvobex.wallpaper.databinding.GravityWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

class GravityWallpaperViewHolder private constructor(
    val binding: GravityWallpaperPagerItemBinding
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {
    /**
     * Null until bind() runs; while it is null, resume() does nothing.
     */
    private var boxElements: BoxElements? = null

    init {
        // The callbacks are set once for each holder. The still image covers the page from load
        // start to load end, and it stays visible after an error with the spinner hidden.
        binding.boxView.apply {
            setOnLoadStart {
                binding.imageView.show()
                binding.loadingBar.show()
            }
            setOnLoadEnd {
                binding.imageView.hide()
                binding.loadingBar.hide()
            }
            setOnLoadError {
                binding.imageView.show()
                binding.loadingBar.hide()
            }
        }
    }

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: GravityWallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        binding.executePendingBindings()

        binding.mysteryView.bind(viewModel, wallpaper, size)

        val ctx = binding.root.context
        val isLowRamDevice = ctx.isLowRamDevice()
        // Update content.
        val thumbRequest =
            if (!isLowRamDevice && !wallpaper.microThumb.isNullOrEmpty()) {
                // A blurred micro thumbnail is used only on devices that are not low-RAM and only
                // when microThumb is non-empty. It is kept out of the memory cache so tiny
                // placeholders do not push out full images.
                Glide
                    .with(binding.imageView.context)
                    .load(TinyThumb(wallpaper.microThumb!!))
                    .skipMemoryCache(true)
                    .centerCrop()
            } else {
                // A null thumbnail request means Glide loads the full image with no placeholder
                // step.
                null
            }
        // Update author watermark.
        val authorName = wallpaper.author?.name
            ?: ctx.getText(R.string.app_name).toString()
        // When the author or its name is null, the watermark uses the app name instead.
        val author = ctx.getString(R.string.watermark_author, authorName)
        binding.authorTV.text = author
        Glide
            .with(binding.imageView.context)
            .load(wallpaper.imageUrl)
            .thumbnail(thumbRequest)
            .let {
                // Low-RAM devices get no cross-fade and also skip the memory cache for the full
                // image, which saves memory at the cost of reloading on rebind.
                val transition: TransitionOptions<*, Drawable> =
                    if (isLowRamDevice) {
                        GenericTransitionOptions.withNoTransition()
                    } else {
                        DrawableTransitionOptions.withCrossFade()
                    }
                it.transition(transition)
            }
            .skipMemoryCache(isLowRamDevice)
            .into(binding.imageView)
        // Update coin count.
        if (wallpaper.lockedByCoin) {
            // The badge shows the lock's coin count only for wallpapers locked by coin, and it is
            // hidden otherwise so a recycled holder does not keep an old value.
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // Update clickable state.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin
        // Kept until resume() starts the scene.
        boxElements = wallpaper.gravityImage.toBoxElements()
        // Update mystery view visibility
        if (wallpaper.hasMysteryAndUnlock) {
            // Visibility is set in both branches because recycled holders keep the state of the
            // last bind.
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    fun destroy() {
        // After this, the holder should not be resumed again.
        binding.boxView.destroy()
    }

    override fun onDismissMysteryView() {
        binding.mysteryView.startCloseAnim {
            binding.mysteryView.hide()
        }
    }

    override fun onMysteryChangeState(newState: Int) {
        binding.mysteryView.changeState = newState
    }

    fun pause() {
        binding.boxView.stop()
    }

    fun resume() {
        // The elements are set again on every resume before start(), so a rebind followed by
        // resume shows the new wallpaper's scene.
        boxElements?.let {
            binding.boxView.setBoxElements(it)
            binding.boxView.start()
        }
    }

    companion object {
        fun from(parent: ViewGroup): GravityWallpaperViewHolder {
            return GravityWallpaperViewHolder(
                GravityWallpaperPagerItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
