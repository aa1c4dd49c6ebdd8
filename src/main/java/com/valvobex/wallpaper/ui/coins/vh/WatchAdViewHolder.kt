/*
 * Binds a watch-ad row. The view model goes to the layout through data binding. After the pending
 * bindings run, the title and the call-to-action text are copied from the WatchAdItem.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WatchAdBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.WatchAdItem

class WatchAdViewHolder(private val binding: WatchAdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): WatchAdViewHolder {
            val from = LayoutInflater.from(parent.context)
            return WatchAdViewHolder(WatchAdBinding.inflate(from, parent, false))
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        watchAdItem: WatchAdItem
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // Inside apply, title and value are read from watchAdItem, while binding still refers to
        // this holder's field.
        watchAdItem.apply {
            binding.titleTV.text = title
            // The call-to-action text shows the item's value through the R.string.value format.
            binding.adCta.let { it.text = it.context.getString(R.string.value, value) }
        }
    }
}
