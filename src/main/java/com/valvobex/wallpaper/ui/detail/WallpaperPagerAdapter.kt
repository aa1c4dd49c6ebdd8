/*
 * Feeds the detail pager from a diffed wallpaper list, picking a holder layout by wallpaper
 * subclass and binding it with the shared view model and page size. It also starts a video whose
 * page was selected before its view was attached, using currentPosition set by the fragment and
 * the view model's waiting flag.
 */
package com.valvobex.wallpaper.ui.detail

import android.util.Size
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Pages of the detail ViewPager2, one per wallpaper, each previewed as its own type: static
 * image, video, parallax or gravity. Every page is laid out at [pageSize].
 */
class WallpaperPagerAdapter(
    private val viewModel: WallpaperDetailViewModel,
    private val pageSize: Size
) : ListAdapter<Wallpaper, RecyclerView.ViewHolder>(WallpaperDiff) {

    /**
     * The selected page, kept by the fragment; -1 until the first page is selected, so the first
     * selection always starts its page.
     */
    var currentPosition: Int = -1

    /**
     * Subclasses not listed, including Wallpaper itself, fall back to the static page.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is VideoWallpaper -> TYPE_VIDEO
        is ParallaxWallpaper -> TYPE_PARALLAX
        is GravityWallpaper -> TYPE_GRAVITY
        else -> TYPE_STATIC
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_VIDEO -> VideoWallpaperViewHolder.from(parent)
            TYPE_PARALLAX -> ParallaxWallpaperViewHolder.from(parent)
            TYPE_GRAVITY -> GravityWallpaperViewHolder.from(parent)
            else -> WallpaperViewHolder.from(parent)
        }

    /**
     * The holder was created for this position's view type, so each cast matches its holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaper = getItem(position)
        when (holder) {
            is VideoWallpaperViewHolder -> holder.bind(viewModel, wallpaper as VideoWallpaper, pageSize)
            is ParallaxWallpaperViewHolder -> holder.bind(viewModel, wallpaper as ParallaxWallpaper, pageSize)
            is GravityWallpaperViewHolder -> holder.bind(viewModel, wallpaper as GravityWallpaper, pageSize)
            is WallpaperViewHolder -> holder.bind(viewModel, wallpaper, pageSize)
        }
    }

    /**
     * A video page selected before it was laid out left the view model waiting; once that page is
     * attached, playback is requested again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // All three must hold: a video page, a pending play request and this page being the
        // selected one. Example: page 3 is selected before it is laid out, so the flag is set;
        // when the holder for page 3 attaches, playback starts.
        if (holder is VideoWallpaperViewHolder && viewModel.waitingToPlayVideo &&
            holder.bindingAdapterPosition == currentPosition
        ) {
            // Cleared first, so the same page attaching again does not start playback twice.
            viewModel.waitingToPlayVideo = false
            viewModel.playVideo()
        }
    }

    private object WallpaperDiff : DiffUtil.ItemCallback<Wallpaper>() {
        /**
         * Rows match by key, so an edited wallpaper with the same key is rebound in place.
         */
        override fun areItemsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem.key == newItem.key

        override fun areContentsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem == newItem
    }

    private companion object {
        /**
         * The values only need to differ from each other; they are private to this adapter.
         */
        const val TYPE_STATIC = 0
        const val TYPE_VIDEO = 1
        const val TYPE_PARALLAX = 2
        const val TYPE_GRAVITY = 3
    }
}
