/*
 * Binds a parallax wallpaper into one pager page, with a still Glide image shown over a GL surface
 * view that renders the parallax scene. bind() sets the data-binding variables, loads the image at
 * the given page size, and fills the watermark, coin badge, clickability and mystery overlay. It
 * also keeps the wallpaper's parallax image for later. resume() starts the surface with that image
 * and resumes rendering, pause() pauses it, and destroy() shows the still image again and tears
 * the surface down. The surface's load callbacks switch between the still image and the rendered
 * scene.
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
import com.kk.parallax3d.model.ParallaxImage
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.databinding.ParallaxWallpaperPagerItemBinding
import com.valvobex.wallpaper.ui.feed.OnMysteryStateChangeListener

class ParallaxWallpaperViewHolder private constructor(
    val binding: ParallaxWallpaperPagerItemBinding
) : RecyclerView.ViewHolder(binding.root), OnMysteryStateChangeListener {

    /**
     * Null until bind() runs, and resume() skips the surface while it is null.
     */
    private var parallaxImage: ParallaxImage? = null

    init {
        // Unlike the gravity page, there is no loading bar here. The still image is shown on load
        // start and on error, and hidden only once the parallax scene has loaded.
        binding.glSurfaceView.apply {
            setOnParallaxLoadStart {
                binding.imageView.show()
            }
            setOnParallaxLoadEnd {
                binding.imageView.hide()
            }
            setOnParallaxLoadError {
                binding.imageView.show()
            }
        }
    }

    fun bind(viewModel: WallpaperDetailViewModel, wallpaper: ParallaxWallpaper, size: Size) {
        binding.viewModel = viewModel
        binding.wallpaper = wallpaper
        binding.executePendingBindings()

        binding.mysteryView.bind(viewModel, wallpaper, size)

        val ctx = binding.root.context
        val isLowRamDevice = ctx.isLowRamDevice()
        // Update content.
        val thumbRequest =
            if (!isLowRamDevice && !wallpaper.microThumb.isNullOrEmpty()) {
                // The micro thumbnail is added only on devices that are not low-RAM and only when
                // microThumb is non-empty. It stays out of the memory cache.
                Glide
                    .with(binding.imageView)
                    .load(TinyThumb(wallpaper.microThumb!!))
                    .skipMemoryCache(true)
                    .centerCrop()
            } else {
                null
            }
        // No cross-fade on low-RAM devices; they also skip the memory cache for the full image
        // below.
        val transition: TransitionOptions<*, Drawable> =
            if (isLowRamDevice) {
                GenericTransitionOptions.withNoTransition()
            } else {
                DrawableTransitionOptions.withCrossFade()
            }
        // override() makes Glide size the result to the page size passed to bind(), rather than to
        // the measured size of the image view.
        val imageRequest = Glide
            .with(binding.imageView)
            .load(wallpaper.imageUrl)
            .thumbnail(thumbRequest)
            .transition(transition)
            .skipMemoryCache(isLowRamDevice)
            .override(size.width, size.height)
        imageRequest.into(binding.imageView)
        // Update author watermark.
        val authorName = wallpaper.author?.name
            ?: ctx.getText(R.string.app_name).toString()
        // When the author or its name is null, the watermark falls back to the app name.
        val author = ctx.getString(R.string.watermark_author, authorName)
        binding.authorTV.text = author
        // Update coin count.
        if (wallpaper.lockedByCoin) {
            // The coin count is shown only for coin-locked wallpapers, and the badge is hidden
            // otherwise so a recycled holder is reset.
            binding.valueTV.text = wallpaper.lock.coinCount.toString()
            binding.valueLayout.show()
        } else {
            binding.valueLayout.hide()
        }
        // Update clickable state.
        binding.root.isClickable = wallpaper.unlocked || wallpaper.unlockByCoin
        // Kept until resume() starts the scene.
        parallaxImage = wallpaper.parallaxImage
        // Update mystery view visibility
        if (wallpaper.hasMysteryAndUnlock) {
            binding.mysteryView.show()
        } else {
            binding.mysteryView.hide()
        }
    }

    fun destroy() {
        // The still image is made visible before the surface is destroyed, so the page shows the
        // image rather than an empty surface.
        binding.imageView.show()
        binding.glSurfaceView.destroy()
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
        binding.glSurfaceView.pause()
    }

    fun resume() {
        // start(it) gives the surface the image and resume() restarts rendering. Both run on every
        // resume, so after a rebind the new wallpaper's image is used.
        parallaxImage?.let {
            binding.glSurfaceView.start(it)
            binding.glSurfaceView.resume()
        }
    }

    companion object {
        fun from(parent: ViewGroup): ParallaxWallpaperViewHolder {
            return ParallaxWallpaperViewHolder(
                ParallaxWallpaperPagerItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
