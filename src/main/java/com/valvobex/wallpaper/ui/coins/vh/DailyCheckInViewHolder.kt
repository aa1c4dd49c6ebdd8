/*
 * Binds a daily check-in row. Data binding gives the view model to the layout. After the pending
 * bindings run, the title and the call-to-action text are set by hand from the DailyCheckInItem.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.DailyCheckInBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.DailyCheckInItem

class DailyCheckInViewHolder(
    private val binding: DailyCheckInBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): DailyCheckInViewHolder {
            val from = LayoutInflater.from(parent.context)
            return DailyCheckInViewHolder(DailyCheckInBinding.inflate(from, parent, false))
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        dailyCheckInItem: DailyCheckInItem
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()
        binding.titleTV.text = dailyCheckInItem.title
        // The button text is the R.string.value format filled with the item's value, resolved
        // through the button's own context.
        binding.checkInCta.let { it.text = it.context.getString(R.string.value, dailyCheckInItem.value) }
    }
}
