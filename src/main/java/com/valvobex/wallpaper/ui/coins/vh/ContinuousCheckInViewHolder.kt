/*
 * Binds a continuous check-in card in the coins center list. The card's layout reads the view
 * model through data binding, while its sub-tasks go into a nested RecyclerView. Each bind creates
 * a fresh ContinuousCheckInSubTasksAdapter for that list. The title is written by hand after the
 * pending bindings run.
 */
package com.valvobex.wallpaper.ui.coins.vh

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.databinding.ContinuousCheckInBinding
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInItem
import com.valvobex.wallpaper.ui.coins.adapter.ContinuousCheckInSubTasksAdapter

class ContinuousCheckInViewHolder(
    private val binding: ContinuousCheckInBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): ContinuousCheckInViewHolder {
            val from = LayoutInflater.from(parent.context)
            return ContinuousCheckInViewHolder(ContinuousCheckInBinding.inflate(from, parent, false))
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: CoinsCenterViewModel,
        continuousCheckInItem: ContinuousCheckInItem
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel

        // A new adapter on every bind replaces whatever sub-task list a recycled row showed
        // before.
        val subTasksAdapter = ContinuousCheckInSubTasksAdapter()
        subTasksAdapter.submitList(continuousCheckInItem.subTasks)

        val recyclerView = binding.continuousCheckTasksRV
        recyclerView.apply {
            adapter = subTasksAdapter
        }
        binding.executePendingBindings()
        // Written after the pending bindings run, so any binding on this view is evaluated first
        // and this title is what stays.
        binding.continuousCheckInTitleTV.text = continuousCheckInItem.title
    }
}
