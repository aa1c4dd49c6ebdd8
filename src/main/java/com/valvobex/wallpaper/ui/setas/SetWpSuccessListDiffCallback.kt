/*
 * Tells the list adapter which feed items are the same row and whether a row needs rebinding.
 */
package com.valvobex.wallpaper.ui.setas

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper

object SetWpSuccessListDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Identity rather than equals, so an equal but newly created item counts as a different
        // row; the header object always matches itself.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // The header and ad items report unchanged contents, so the same instance is never rebound
        // on a content check.
        if (oldItem is SetWpSuccessInfoItem && newItem is SetWpSuccessInfoItem) {
            return true
        }
        if (oldItem is Wallpaper && newItem is Wallpaper) {
            return oldItem == newItem
        }
        if (oldItem is SectionItem && newItem is SectionItem) {
            return oldItem == newItem
        }
        if (oldItem is NativeItem && newItem is NativeItem) {
            return oldItem == newItem
        }
        if (oldItem is SetWpSuccessNativeAdItem && newItem is SetWpSuccessNativeAdItem) {
            return true
        }
        if (oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder) {
            return true
        }
        // Items of two different kinds never count as having the same contents.
        return false
    }
}
