/*
 * Keeps the history wallpapers in the adapter's own list and binds each one, together with the
 * shared view model, to a WallpaperHistoryViewHolder.
 */
package com.valvobex.wallpaper.ui.history

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Wallpaper

class WallpaperHistoryAdapter(
  private val viewModel: WallpapersHistoryViewModel
) : RecyclerView.Adapter<WallpaperHistoryViewHolder>() {

  private val wallpapersHistory = ArrayList<Wallpaper>()

  /**
   * Returns a copy, so a caller such as the fragment's detail navigation cannot change the
   * adapter's list.
   */
  fun getCurrentList(): List<Wallpaper> {
    return wallpapersHistory.toList()
  }

  /**
   * Replaces the whole list and rebinds every row without diffing, so even an identical list
   * redraws all items.
   */
  fun submitList(wallpapers: List<Wallpaper>) {
    wallpapersHistory.clear()
    wallpapersHistory.addAll(wallpapers)
    notifyDataSetChanged()
  }

  override fun getItemCount() = wallpapersHistory.size

  override fun onBindViewHolder(holder: WallpaperHistoryViewHolder, position: Int) {
    holder.bind(viewModel, wallpapersHistory[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHistoryViewHolder {
    return WallpaperHistoryViewHolder.from(parent)
  }
}
