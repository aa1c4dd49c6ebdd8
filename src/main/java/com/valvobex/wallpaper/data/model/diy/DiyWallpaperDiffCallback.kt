/*
 * Tells DiffUtil how to compare feed entries: identity decides whether two entries are the same
 * item, and value equality decides contents only for two DIY wallpapers or two native items.
 */
package com.valvobex.wallpaper.data.model.diy

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem

object DiyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return if (oldItem is DiyWallpaper && newItem is DiyWallpaper) {
            oldItem == newItem
        } else if (oldItem is NativeItem && newItem is NativeItem) {
            oldItem == newItem
        } else {
            false
        }
    }

}
