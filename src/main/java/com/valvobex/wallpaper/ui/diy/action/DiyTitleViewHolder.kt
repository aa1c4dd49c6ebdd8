/*
 * Data-less view holder for the list's title row; the adapter never binds it, so the inflated
 * layout is shown as is.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemDiyActionTitleBinding
import com.valvobex.wallpaper.misc.IApply

internal class DiyTitleViewHolder(binding: ItemDiyActionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object : IApply<ViewGroup, DiyTitleViewHolder> {
        override fun apply(from: ViewGroup): DiyTitleViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself; a view already
            // attached to the parent could not be added again.
            return DiyTitleViewHolder(ItemDiyActionTitleBinding.inflate(LayoutInflater.from(from.context),
                from, false
            ))
        }
    }
}
