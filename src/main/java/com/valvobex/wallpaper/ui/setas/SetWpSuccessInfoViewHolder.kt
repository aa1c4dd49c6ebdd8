/*
 * Holds the inflated header row of the success list, built through the IApply companion.
 */
package com.valvobex.wallpaper.ui.setas

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemSetWpSuccessHeaderBinding
import com.valvobex.wallpaper.misc.IApply

class SetWpSuccessInfoViewHolder(binding: ItemSetWpSuccessHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object : IApply<ViewGroup, SetWpSuccessInfoViewHolder> {
        /**
         * The view is inflated against the parent for layout params but left unattached, since
         * RecyclerView attaches holders itself.
         */
        override fun apply(from: ViewGroup): SetWpSuccessInfoViewHolder {
            return SetWpSuccessInfoViewHolder(ItemSetWpSuccessHeaderBinding
                    .inflate(
                            LayoutInflater.from(from.context),
                            from,
                            false
                    ))
        }
    }
}
