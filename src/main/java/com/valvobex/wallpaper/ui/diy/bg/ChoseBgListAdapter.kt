/*
 * Creates and fills view holders for the background chooser list by view type. Type 1 yields the
 * album tile, and every other type, including 3, yields an image tile. Binding picks its branch
 * from the holder's class, not the view type.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter

class ChoseBgListAdapter : BaseMultipleAdapter() {

    companion object {
        const val CHOSE_VIEW_TYPE_ALBUM = 1
        const val CHOSE_VIEW_TYPE_NORMAL = 3
    }

    override fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHOSE_VIEW_TYPE_ALBUM -> {
                ChoseBgAlbumViewHolder.apply(parent)
            }
            else -> {
                ChoseItemViewHolder.apply(parent)
            }
        }
    }

    override fun bindMultipleViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {
        when (holder) {
            is ChoseBgAlbumViewHolder -> holder.bind(item)
            is ChoseItemViewHolder -> {
                // Image tiles fetch their typed item by position. When getTargetMultiple returns
                // null, the holder is not bound, so a recycled holder keeps its previous image.
                val multiple = getTargetMultiple<ImageItem>(position)
                multiple?.let {
                    holder.bind(it)
                }
            }
        }
    }
}
