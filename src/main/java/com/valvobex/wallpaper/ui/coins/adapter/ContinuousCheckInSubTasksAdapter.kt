/*
 * Shows check-in tasks in a list with a single item layout, using the task list and completed
 * count from the base adapter. Each bind fills the row from the task through data binding, then
 * styles it by completion: background, text colour, status icon and check-mark visibility.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.databinding.ContinuousCheckInSubTaskBinding

class ContinuousCheckInSubTasksAdapter :
    BaseContinuousCheckInSubTasksAdapter<ContinuousCheckInSubTasksAdapter.ContinuousCheckInSubTasksViewHolder>() {

    override fun onBindViewHolder(
        holder: ContinuousCheckInSubTasksViewHolder,
        position: Int
    ) {
        // A count of 0 leaves every row incomplete, and a count at least the list size marks every
        // row done.
        val completed = (completedTaskCount > position)
        holder.bind(tasks[position], completed)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContinuousCheckInSubTasksViewHolder {
        // viewType is ignored because every row uses the same layout.
        return ContinuousCheckInSubTasksViewHolder.create(parent)
    }

    class ContinuousCheckInSubTasksViewHolder(private val binding: ContinuousCheckInSubTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The task is applied right away, before the manual styling below. Unlike the dialog rows,
         * the status icon here also changes with completion.
         */
        fun bind(task: Task, completed: Boolean) {
            binding.task = task
            binding.executePendingBindings()
            val backgroundRes: Int
            val textColorRes: Int
            val statusIconRes: Int

            if (completed) {
                backgroundRes = R.drawable.bg_coins_center_sub_task_enabled
                textColorRes = R.color.bg_coin_sub_text_enable_color
                statusIconRes = R.drawable.coin_18dp
            } else {
                backgroundRes = R.drawable.bg_coins_center_sub_task_disabled
                textColorRes = R.color.bg_coin_sub_text_disable_color
                statusIconRes = R.drawable.coin_gray
            }

            binding.contentLayout.setBackgroundResource(backgroundRes)

            binding.titleTV.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColorRes
                )
            )
            binding.valueTV.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    textColorRes
                )
            )
            binding.statusIV.setImageResource(statusIconRes)

            // When completed is false the check icon is GONE, not just hidden, so it takes no
            // space.
            binding.checkIV.isVisible = completed
        }

        companion object {
            fun create(parent: ViewGroup): ContinuousCheckInSubTasksViewHolder {
                // The view is inflated without attaching it to the parent, because RecyclerView
                // adds item views itself.
                val itemBinding =
                    ContinuousCheckInSubTaskBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                return ContinuousCheckInSubTasksViewHolder(itemBinding)
            }
        }
    }
}
