/*
 * Binds a PhotoItem to one text view, showing its text with srcCompat as the top compound
 * drawable, and the companion's apply inflates the row layout into a new holder.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.databinding.ItemDiyPhotoBasicsBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class BasicsViewHolder(private val binding: ItemDiyPhotoBasicsBinding): RecyclerView.ViewHolder(binding.root),
    IBind<PhotoItem> {
    override fun bind(data: PhotoItem) {
        binding.tvPhotoBasics.text = data.text
        // Relative order is start, top, end, bottom, so the drawable sits above the text.
        binding.tvPhotoBasics.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, data.srcCompat, null, null
        )
    }

    companion object : IApply<ViewGroup, BasicsViewHolder> {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        override fun apply(from: ViewGroup) = BasicsViewHolder(
            ItemDiyPhotoBasicsBinding.inflate(LayoutInflater.from(from.context), from, false)
        )
    }
}
