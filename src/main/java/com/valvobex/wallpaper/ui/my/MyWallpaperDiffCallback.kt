/*
 * Tells ListAdapter how to match and compare feed rows when a new list is submitted.
 */
package com.valvobex.wallpaper.ui.my

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper

object MyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

  /**
   * This checks identity, not equality, so a fresh but equal object counts as a different item and
   * a list rebuilt from new instances diffs as removals plus insertions.
   */
  override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
    return oldItem === newItem
  }

  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
    return when {
      // Contents are compared with equals only between two wallpapers or two native items; a mix
      // of types always reports a change.
      oldItem is Wallpaper && newItem is Wallpaper -> oldItem == newItem
      oldItem is NativeItem && newItem is NativeItem -> oldItem == newItem
      else -> false
    }
  }
}
