/*
 * Provides a lucky spin row whose whole view starts a lucky spin on the view model when tapped.
 * The companion object is the IApply factory that inflates the row. bind, from IBind, stores the
 * view model and sets the click listener.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ItemLuckySpinBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class LuckySpinViewHolder(
    private val binding: ItemLuckySpinBinding
) : RecyclerView.ViewHolder(
    binding.root
), IBind<CoinsCenterViewModel> {

    /**
     * Null until bind runs. The listener reads it at click time, so a tap uses the most recently
     * bound view model.
     */
    private var _viewModel: CoinsCenterViewModel? = null

    companion object : IApply<ViewGroup, LuckySpinViewHolder> {
        override fun apply(from: ViewGroup): LuckySpinViewHolder {
            val from1 = LayoutInflater.from(from.context)
            return LuckySpinViewHolder(ItemLuckySpinBinding.inflate(from1, from, false))
        }
    }

    override fun bind(data: CoinsCenterViewModel) {
        _viewModel = data
        binding.root.setOnClickListener {
            _viewModel?.startLuckySpin()
        }
    }

}
