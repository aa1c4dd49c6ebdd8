/*
 * Shows a row of check-in tasks in a dialog, using a large item layout for position 6 and a small
 * one everywhere else. The base adapter supplies the tasks and the completed count. Each bind
 * first pushes the task into the holder's data binding, then applies shared completion styling
 * from an abstract holder that both layouts implement.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskLargeBinding
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskSmallBinding

class ContinuousCheckInDialogSubTasksAdapter :
    BaseContinuousCheckInSubTasksAdapter<ContinuousCheckInDialogSubTasksAdapter.ContinuousCheckInSubTasksViewHolder>() {

    override fun onBindViewHolder(
        holder: ContinuousCheckInSubTasksViewHolder,
        position: Int
    ) {
        // A row counts as done when its index is below the count: with completedTaskCount 3,
        // positions 0 to 2 are styled as done and positions 3 onward are not.
        val completed = (completedTaskCount > position)
        holder.bind(tasks[position], completed)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContinuousCheckInSubTasksViewHolder {
        // The view type is the layout id returned by getItemViewType, so any value other than the
        // large layout id falls through to the small holder.
        return if (viewType == R.layout.continuous_check_in_dialog_sub_task_large) {
            ContinuousCheckInSubTasksLargeViewHolder.create(parent)
        } else {
            ContinuousCheckInSubTasksSmallViewHolder.create(parent)
        }
    }

    // The seventh day is shown with the large layout
    override fun getItemViewType(position: Int): Int {
        // Index 6 is matched literally, so a list shorter than seven items has no large row, and
        // items past the seventh use the small layout.
        return if (position == 6) {
            R.layout.continuous_check_in_dialog_sub_task_large
        } else {
            R.layout.continuous_check_in_dialog_sub_task_small
        }
    }

    /**
     * Lists the views each layout must provide, so the shared bind can style small and large rows
     * without knowing their binding classes.
     */
    abstract class ContinuousCheckInSubTasksViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract val contentLayout: View

        abstract val statusIV: ImageView

        abstract val titleTV: TextView

        abstract val valueTV: TextView

        abstract val checkIV: ImageView

        /**
         * Subclasses must call this after setting their task. It chooses one background and one
         * text colour for title and value from completed.
         */
        @CallSuper
        open fun bind(task: Task, completed: Boolean) {

            val backgroundRes: Int
            val textColorRes: Int

            if (completed) {
                backgroundRes = R.drawable.bg_coins_center_sub_task_enabled
                textColorRes = R.color.white
            } else {
                backgroundRes = R.drawable.bg_coins_center_sub_task_disabled
                textColorRes = R.color.get_coins_card_title
            }

            contentLayout.setBackgroundResource(backgroundRes)

            titleTV.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    textColorRes
                )
            )
            valueTV.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    textColorRes
                )
            )

            // Setting isVisible to false makes the view GONE, so the check icon takes no space on
            // rows that are not done.
            checkIV.isVisible = completed
        }
    }

    class ContinuousCheckInSubTasksSmallViewHolder(val binding: ContinuousCheckInDialogSubTaskSmallBinding) :
        ContinuousCheckInSubTasksViewHolder(binding.root) {

        override val contentLayout: LinearLayout = binding.contentLayout

        override val statusIV: ImageView = binding.statusIV

        override val titleTV: TextView = binding.titleTV

        override val valueTV: TextView = binding.valueTV

        override val checkIV: ImageView = binding.checkIV

        override fun bind(task: Task, completed: Boolean) {
            // Running executePendingBindings applies the task right away instead of on the next
            // frame, so the row shows this task before super adds the completion styling.
            binding.task = task
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            /**
             * The view is inflated without attaching it to the parent, because RecyclerView adds
             * item views itself.
             */
            fun create(parent: ViewGroup): ContinuousCheckInSubTasksViewHolder {
                val itemBinding = ContinuousCheckInDialogSubTaskSmallBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                return ContinuousCheckInSubTasksSmallViewHolder(itemBinding)
            }
        }
    }

    /**
     * Used only for position 6. It differs from the small holder only in its binding class.
     */
    class ContinuousCheckInSubTasksLargeViewHolder(val binding: ContinuousCheckInDialogSubTaskLargeBinding) :
        ContinuousCheckInSubTasksViewHolder(binding.root) {

        override val contentLayout: LinearLayout = binding.contentLayout

        override val statusIV: ImageView = binding.statusIV

        override val titleTV: TextView = binding.titleTV

        override val valueTV: TextView = binding.valueTV

        override val checkIV: ImageView = binding.checkIV

        override fun bind(task: Task, completed: Boolean) {
            binding.task = task
            binding.executePendingBindings()
            super.bind(task, completed)
        }

        companion object {
            fun create(parent: ViewGroup): ContinuousCheckInSubTasksLargeViewHolder {
                val itemBinding = ContinuousCheckInDialogSubTaskLargeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                return ContinuousCheckInSubTasksLargeViewHolder(itemBinding)
            }
        }
    }
}
