/*
 * Builds and fills the coins center guide row in a RecyclerView: from inflates the layout, and
 * bind gives it the lifecycle owner and view model, which the layout reads through data binding.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.CoinsGuideBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class CoinsCenterGuideViewHolder(
    private val binding: CoinsGuideBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): CoinsCenterGuideViewHolder {
            val from = LayoutInflater.from(parent.context)
            return CoinsCenterGuideViewHolder(CoinsGuideBinding.inflate(from, parent, false))
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel) {
        // A lifecycle owner lets LiveData expressions in the layout refresh the row while the
        // owner is active.
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        // Runs the bindings now instead of on the next frame, so a recycled row is measured with
        // current values.
        binding.executePendingBindings()
    }
}
