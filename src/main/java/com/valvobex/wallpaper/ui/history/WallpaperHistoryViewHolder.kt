/*
 * Binds one history row. It sets the data-binding variables, shows a type tag and a coin price
 * badge, then loads the thumbnail with Glide. On low-RAM devices only the thumbnail loads, with no
 * transition. Otherwise it cross-fades, and when a micro thumb string exists it first shows a
 * TinyThumb placeholder request. from() inflates the row layout for the adapter.
 */
package com.valvobex.wallpaper.ui.history

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperHistoryItemBinding

class WallpaperHistoryViewHolder(
  private val binding: WallpaperHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(viewModel: WallpapersHistoryViewModel, wallpaper: Wallpaper) {
    binding.viewModel = viewModel
    binding.wallpaper = wallpaper

    // 1: video, 2: parallax, 3: gravity
    with(binding.tagIV) {
      // Types other than 1 to 3 call gone(), so a reused holder does not keep the previous row's
      // tag.
      when (wallpaper.type) {
        1 -> {
          setImageResource(R.drawable.ic_video_tag)
          show()
        }
        2 -> {
          setImageResource(R.drawable.ic_parallax_tag)
          show()
        }
        3 -> {
          setImageResource(R.drawable.ic_gravity_tag)
          show()
        }
        else -> gone()
      }
    }

    // Both branches set the badge's visibility, so a reused row never shows another wallpaper's
    // coin count.
    if (wallpaper.unlockByCoin) {
      binding.valueTV.text = wallpaper.lock.coinCount.toString()
      binding.valueLayout.show()
    } else {
      binding.valueLayout.hide()
    }
    // Applies the binding values now, before the row is drawn, instead of waiting for the next
    // frame.
    binding.executePendingBindings()

    val transitionOptions: TransitionOptions<*, in Drawable>
    // Both vals are assigned in every branch. A null builder makes Glide load the full thumbnail
    // with no placeholder request.
    val requestBuilder: RequestBuilder<Drawable>? = if (binding.root.context.isLowRamDevice()) {
      transitionOptions = GenericTransitionOptions.withNoTransition()
      null
    } else {
      transitionOptions = DrawableTransitionOptions.withCrossFade()
      val microThumb = wallpaper.microThumb
      if (microThumb.isNullOrEmpty()) {
        null
      } else {
        // This placeholder is decoded from the micro thumb string and is kept out of the memory
        // cache.
        Glide.with(binding.imageView.context)
            .load(TinyThumb(microThumb))
            .centerCrop()
            .skipMemoryCache(true)
      }
    }

    // The main thumbnail also skips the memory cache and uses the transition chosen above.
    Glide.with(binding.imageView.context)
        .load(wallpaper.thumbUrl)
        .thumbnail(requestBuilder)
        .transition(transitionOptions)
        .skipMemoryCache(true)
        .into(binding.imageView)
  }

  companion object {
    fun from(parent: ViewGroup): WallpaperHistoryViewHolder {
      val layoutInflater = LayoutInflater.from(parent.context)
      val binding = WallpaperHistoryItemBinding.inflate(layoutInflater, parent, false)
      return WallpaperHistoryViewHolder(
          binding
      )
    }
  }
}
