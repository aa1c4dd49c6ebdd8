/*
 * Holds a data-bound section title row and can only be built through from. bind sets the item,
 * then applies the binding at once, then puts the leading drawable on the title.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.databinding.SectionTitleItemBinding

@Suppress("SameParameterValue")
class SectionTitleViewHolder private constructor(
    private val binding: SectionTitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): SectionTitleViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SectionTitleItemBinding.inflate(inflater, parent, false)

            return SectionTitleViewHolder(binding)
        }
    }

    fun bind(item: SectionItem) {
        binding.apply {
            this.item = item
            // Applies the new item now instead of on the next frame, so the row shows the right
            // title before it is drawn.
            executePendingBindings()
            // Uses the relative start side, so the icon goes left in left-to-right layouts and
            // right in right-to-left ones. Bounds are the drawable's own size.
            titleTV.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.section_title_leading, 0, 0, 0)
        }
    }
}
