/*
 * Drawer list adapter that keeps a private DrawerItem list, uses each subtype's layout id as its
 * view type, creates the matching holder, and binds data only for entry and about rows.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

class DrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<DrawerItem>()

    override fun getItemViewType(position: Int): Int {
        // No else branch here, so the compiler requires these four cases to cover every DrawerItem
        // subtype.
        return when (items[position]) {
            is DrawerAvatarItem -> R.layout.drawer_item_avatar
            is DrawerEntryItem -> R.layout.drawer_item_entry
            is DrawerDividerItem -> R.layout.drawer_item_divider
            is DrawerAboutItem -> R.layout.drawer_item_about
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Avatar and divider rows receive no data; their holders show only the inflated layout.
        if (item is DrawerEntryItem && holder is DrawerEntryItemViewHolder) {
            holder.bind(item)
        } else if (item is DrawerAboutItem && holder is DrawerAboutItemViewHolder) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.drawer_item_avatar -> {
                DrawerAvatarItemViewHolder.create(
                    parent
                )
            }
            R.layout.drawer_item_entry -> {
                DrawerEntryItemViewHolder.create(
                    parent
                )
            }
            R.layout.drawer_item_about -> {
                DrawerAboutItemViewHolder.create(
                    parent
                )
            }
            else -> {
                // The divider layout and any unmatched view type both get a divider holder.
                DrawerDividerItemViewHolder.create(parent)
            }
        }
    }

    /**
     * Replaces every row: with 5 old and 3 new items it reports 5 removed from 0, then 3 inserted
     * at 0.
     */
    fun submitList(list: List<DrawerItem>) {
        val lastSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, lastSize)

        items.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }
}
