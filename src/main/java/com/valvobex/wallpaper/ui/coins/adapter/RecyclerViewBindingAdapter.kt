/*
 * Data-binding attribute adapters that forward list and count values from a layout to the adapter
 * the RecyclerView already holds.
 */
package com.valvobex.wallpaper.ui.coins.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.ui.coins.CoinsCenterItem

@BindingAdapter(value = ["coin_items"])
fun setCoinsCenterItems(recyclerView: RecyclerView, items: List<CoinsCenterItem>?) {
    // A null list is ignored and keeps the current contents. Adapters other than
    // CoinsCenterAdapter receive nothing.
    if (items == null) return
    when (val adapter = recyclerView.adapter) {
        is CoinsCenterAdapter -> {
            adapter.submitList(items)
        }
    }
}

@BindingAdapter("tasks")
fun setItems(recyclerView: RecyclerView, items: List<Task>?) {
    // Nothing happens until an adapter is set. The star projection matches either check-in
    // adapter, whatever its holder type.
    val adapter = recyclerView.adapter ?: return
    if (items == null) return
    when (adapter) {
        is BaseContinuousCheckInSubTasksAdapter<*> -> {
            adapter.submitList(items)
        }
    }
}

@BindingAdapter("completedCount")
fun updateCompletedTaskCount(recyclerView: RecyclerView, count: Int) {
    // With no adapter attached, the count is dropped and is not applied later.
    val adapter = recyclerView.adapter ?: return
    when (adapter) {
        is BaseContinuousCheckInSubTasksAdapter<*> -> {
            adapter.updateCompletedTaskCount(count)
        }
    }
}
