/*
 * Tells DiffUtil how feed entries compare between two lists. Item identity is decided by
 * reference, and content equality is checked per subtype.
 */
package com.valvobex.wallpaper.data.model

import androidx.recyclerview.widget.DiffUtil
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed

object FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // A newly built but equal object counts as a different item.
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        // Promotion feeds and native placeholders always count as unchanged, and pairs of
        // different types return false.
        if (oldItem is PromotionFeed && newItem is PromotionFeed) {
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
        if (oldItem is NativeItemPlaceholder && newItem is NativeItemPlaceholder) {
            return true
        }
        return false
    }
}
