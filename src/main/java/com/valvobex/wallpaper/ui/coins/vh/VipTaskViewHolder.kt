/*
 * Binds a VIP task row in the coins center list, where the layout takes all its content from the
 * view model through data binding. from inflates the row, and bind must supply the lifecycle owner
 * and the view model.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.CoinCenterVipTaskBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel

class VipTaskViewHolder(
    private val binding: CoinCenterVipTaskBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): VipTaskViewHolder {
            val from = LayoutInflater.from(parent.context)
            return VipTaskViewHolder(CoinCenterVipTaskBinding.inflate(from, parent, false))
        }
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: CoinsCenterViewModel) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
