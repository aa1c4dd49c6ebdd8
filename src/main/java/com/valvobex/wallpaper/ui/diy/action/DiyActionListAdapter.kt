/*
 * Adapter that turns the Multiple list into title and action rows: viewType 1 creates a title
 * holder and any other type an item holder, while binding fills only item holders because the
 * title row carries no data.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.ui.base.BaseMultipleAdapter

class DiyActionListAdapter : BaseMultipleAdapter() {
    companion object {
        const val VIEW_TYPE_DIY_TITLE = 1
        const val VIEW_TYPE_DIY_ITEM = 3
    }

    /**
     * Title holders fall through the when untouched; the cast expects item holders to be paired
     * only with DiyActionItem data.
     */
    override fun bindMultipleViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Multiple) {
        when (holder) {
            is DiyItemViewHolder -> holder.bind(item as DiyActionItem)
        }
    }

    override fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every viewType other than 1, including 3, produces a DiyItemViewHolder.
            VIEW_TYPE_DIY_TITLE -> DiyTitleViewHolder.apply(parent)
            else -> DiyItemViewHolder.apply(parent)
        }
    }
}
