/*
 * Holds the task list and completed count that subclass adapters read when binding, and redraws
 * every row whenever either value changes.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.coin.Task

abstract class BaseContinuousCheckInSubTasksAdapter<VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    val tasks: ArrayList<Task> = ArrayList()

    var completedTaskCount: Int = 0

    override fun getItemCount(): Int = tasks.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Task>) {
        tasks.clear()
        tasks.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCompletedTaskCount(count: Int) {
        completedTaskCount = count
        notifyDataSetChanged()
    }
}
