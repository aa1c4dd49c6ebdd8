/*
 * Row holder for the drawer's about item, putting the item's versionName into its text view.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.DrawerItemAboutBinding

class DrawerAboutItemViewHolder(
    private val binding: DrawerItemAboutBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(drawerAboutItem: DrawerAboutItem) {
        binding.versionTV.setText(drawerAboutItem.versionName)
    }

    companion object {
        /**
         * Inflates without attaching to parent, because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): DrawerAboutItemViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return DrawerAboutItemViewHolder(DrawerItemAboutBinding.inflate(layoutInflater, parent, false))
        }
    }
}
