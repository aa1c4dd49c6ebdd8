/*
 * View holder for one DIY action row. The companion inflates the row layout without attaching it
 * to the parent, leaving that to RecyclerView, and bind copies the item's background, label and
 * icon into the views.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.databinding.ItemDiyActionBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

internal class DiyItemViewHolder(val binding: ItemDiyActionBinding) : RecyclerView.ViewHolder(binding.root),
    IBind<DiyActionItem> {
    /**
     * Every view is overwritten on each bind, so a recycled holder keeps nothing from its previous
     * item.
     */
    override fun bind(data: DiyActionItem) {
        binding.ivAction.background = data.bgDrawable
        binding.tvAction.text = data.text
        binding.ivActionState.setImageDrawable(data.iconDrawable)
    }

    companion object : IApply<ViewGroup, DiyItemViewHolder> {
        override fun apply(from: ViewGroup): DiyItemViewHolder {
            return DiyItemViewHolder(
                ItemDiyActionBinding.inflate(
                    LayoutInflater.from(from.context),
                    from,
                    false
                )
            )
        }
    }
}
