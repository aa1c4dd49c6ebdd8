/*
 * Shows PhotoItem entries through BasicsViewHolder and reports taps via the optional onItemClick
 * callback. The adapter keeps its own copy of the items, which refresh replaces in full, and drops
 * the callback once it is detached from its RecyclerView.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.diy.PhotoItem

class PhotoBasicsListAdapter : RecyclerView.Adapter<BasicsViewHolder>() {

    private val basicsList: MutableList<PhotoItem> = mutableListOf()
    var onItemClick: ((PhotoItem, Int) -> Unit)? = null

    override fun getItemCount() = basicsList.size

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The callback must be set again if the adapter is attached to another RecyclerView.
        onItemClick = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<PhotoItem>) {
        // Items are copied in, so later changes to the caller's list show up only after another
        // refresh call.
        basicsList.clear()
        basicsList.addAll(list)

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BasicsViewHolder, position: Int) {
        holder.bind(basicsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsViewHolder {
        val holder = BasicsViewHolder.apply(parent)
        holder.itemView.setOnClickListener(View.OnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // holders are reused. NO_POSITION means the item is pending or removed, and indexing
            // basicsList with it would throw.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@OnClickListener
            onItemClick?.invoke(basicsList[position], position)
        })
        return holder
    }
}
