/*
 * Shows a user's wallpapers in a RecyclerView where wallpaper tiles and native ad rows share one
 * FeedItem list. getItemViewType picks the row kind from the item's class, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder binds only when the item and holder kinds
 * agree. A wallpaper tile gets a type badge, an optional coin price, a Glide thumbnail sized to
 * the grid and a click handler that calls onItemClick. Each ad holder is handed to the destroyer
 * when it is created.
 */
package com.valvobex.wallpaper.ui.my

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.gone
import com.valvobex.view.hide
import com.valvobex.view.show
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder
import com.valvobex.wallpaper.ui.feed.getGravityTagDrawable
import com.valvobex.wallpaper.ui.feed.getParallaxTagDrawable
import com.valvobex.wallpaper.ui.feed.getVideoTagDrawable
import com.valvobex.wallpaper.ui.feed.getWallpaperImageSize

/**
 * useType decides whether coin prices show (only 1 shows them); destroyer collects the ad layout
 * of every native holder this adapter creates.
 */
class MyWallpaperListAdapter(
  private val useType: Int,
  private val destroyer: NativeAdViewDestroyer
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(MyWallpaperDiffCallback) {

  companion object {
    private const val VIEW_TYPE_NORMAL = 1
    private const val VIEW_TYPE_NATIVE = 2
  }

  /**
   * Set by the host; while it is null, taps on tiles do nothing.
   */
  var onItemClick: ((Wallpaper) -> Unit)? = null

  /**
   * Any item that is not a NativeItem is bound as a wallpaper row.
   */
  override fun getItemViewType(position: Int): Int {
    return if (getItem(position) is NativeItem) {
      VIEW_TYPE_NATIVE
    } else {
      VIEW_TYPE_NORMAL
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Registration happens once per created holder, not once per bind, so a recycled ad holder
      // is not added again.
      VIEW_TYPE_NATIVE -> NativeAdViewHolder.from(parent).also {
        destroyer.add(it.binding.adLayout)
      }
      else -> MyWallpaperViewHolder.apply(parent)
    }
  }

  /**
   * If the item and holder kinds do not match, neither branch runs and the holder keeps what it
   * showed before.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(getItem(position)) {
      when {
        this is Wallpaper && holder is MyWallpaperViewHolder -> bindNormalHolder(
          holder,
          this,
          useType
        )
        this is NativeItem && holder is NativeAdViewHolder -> {
          holder.bind(nativeAd)
        }
      }
    }
  }

  private fun bindNormalHolder(
    holder: MyWallpaperViewHolder,
    wallpaper: Wallpaper,
    useType: Int
  ) {
    holder.binding.wallpaper = wallpaper
    holder.binding.tagIV.run {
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
        else -> gone()
      }
    }

    holder.binding.run {
      // For example, with useType 1 and a coin-locked wallpaper costing 30, valueTV shows 30.
      // Every other case calls hide(), so a recycled holder never keeps an old price.
      if (useType == 1 && wallpaper.unlockByCoin) {
        valueTV.text = wallpaper.lock.coinCount.toString()
        valueLayout.show()
      } else {
        valueLayout.hide()
      }
      // Applies the new wallpaper binding now rather than on the next frame, so the row is
      // measured and drawn with current values.
      executePendingBindings()
    }

    holder.binding.run {
      val (width, height) = getWallpaperImageSize(
        root.context,
        wallpaper.sectionItem.effectGrid
      )
      // On low-RAM devices Glide skips the cross-fade and bypasses the memory cache.
      val lowMemory = root.context.isLowRamDevice()
      val transition: TransitionOptions<*, in Drawable> = if (lowMemory) {
        GenericTransitionOptions.withNoTransition()
      } else {
        DrawableTransitionOptions.withCrossFade()
      }
      // override decodes at the grid cell size from getWallpaperImageSize instead of full
      // resolution; the placeholder colour fills the view until the load finishes.
      Glide.with(imageView.context)
        .load(wallpaper.thumbUrl)
        .transition(transition)
        .placeholder(R.color.bg_feed_item_place_holder)
        .skipMemoryCache(lowMemory)
        .override(width, height)
        .into(imageView)
    }

    // A new listener is set on every bind so it captures this row's wallpaper, not the one the
    // holder showed before.
    holder.binding.imageView.setOnClickListener {
      onItemClick?.invoke(wallpaper)
    }
  }

  /**
   * Made public so code outside the adapter can read an item by position.
   */
  public override fun getItem(position: Int): FeedItem {
    return super.getItem(position) as FeedItem
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun submitList(list: MutableList<FeedItem>?) {
    super.submitList(list)
    notifyDataSetChanged()
  }

}
