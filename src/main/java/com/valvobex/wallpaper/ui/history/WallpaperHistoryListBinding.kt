package com.valvobex.wallpaper.ui.history

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Wallpaper

/**
 * Hands the bound history list to the RecyclerView's WallpaperHistoryAdapter; null shows an empty
 * list. Nothing happens while another adapter, or none, is set.
 */
@BindingAdapter("wallpapers")
fun setWallpapers(recyclerView: RecyclerView, wallpapers: List<Wallpaper>?) {
    (recyclerView.adapter as? WallpaperHistoryAdapter)?.submitList(wallpapers ?: emptyList())
}
