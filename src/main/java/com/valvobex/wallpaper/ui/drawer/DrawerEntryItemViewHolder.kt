/*
 * Row holder for a drawer entry that shows its icon and label and sends row taps to the item's own
 * onClick.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemEntryBinding

class DrawerEntryItemViewHolder(
    private val binding: DrawerItemEntryBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: DrawerEntryItem) {
        // A null drawable leaves the image view as it was.
        item.iconDrawable?.let { binding.iconIV.setImageDrawable(it) }
        binding.nameTV.setText(item.iconText)
        // Set on every bind, so a recycled row calls the current item's handler.
        binding.root.setOnClickListener { item.onClick(it) }
    }

    companion object {
        fun create(parent: ViewGroup): DrawerEntryItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DrawerEntryItemViewHolder(DrawerItemEntryBinding.inflate(layoutInflater, parent, false))
        }
    }
}
