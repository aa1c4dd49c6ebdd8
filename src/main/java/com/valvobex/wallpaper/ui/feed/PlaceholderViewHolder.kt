/*
 * A view holder for an inflated placeholder item layout, with no bind logic. The binding is public
 * so that callers can reach its views directly.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemPlaceholderBinding

class PlaceholderViewHolder(val binding: ItemPlaceholderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder {
            // The view is not attached to the parent, because RecyclerView attaches the item view
            // itself.
            val binding = ItemPlaceholderBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PlaceholderViewHolder(binding)
        }
    }
}
