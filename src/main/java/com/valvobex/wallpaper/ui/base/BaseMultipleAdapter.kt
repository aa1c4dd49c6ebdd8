/*
 * Drives a RecyclerView list of Multiple items, where each item's viewType picks its row layout.
 * Subclasses only create and bind holders; the final overrides send view-type lookup, creation and
 * binding through those two abstract methods. The click listener is attached once, when a holder
 * is created, so it must be set before rows appear.
 */
package com.valvobex.wallpaper.ui.base

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.Multiple
import kotlin.LazyThreadSafetyMode

/**
 * One diff callback shared by every adapter built with the default; PUBLICATION mode may run the
 * initializer more than once under contention but keeps one value.
 */
private val defaultItemCallBack by lazy(LazyThreadSafetyMode.PUBLICATION) { BaseMultipleItemCallBack() }

/**
 * 多布局适配器
 */
abstract class BaseMultipleAdapter(
    diffUtil: BaseMultipleItemCallBack = defaultItemCallBack
) : ListAdapter<Multiple, RecyclerView.ViewHolder>(diffUtil) {

    var onItemHolderClickListener: OnMultipleItemHolderClickListener? = null

    private fun bindChildHolderClickListener(holder: RecyclerView.ViewHolder) {
        // The listener is read once per created holder, so replacing it later leaves existing rows
        // on the old one; null means no click handler.
        onItemHolderClickListener?.let { listener ->
            holder.itemView
                .setOnClickListener {
                    // The position is read at click time so it matches the current list; it can be
                    // NO_POSITION (-1) while the row is being removed.
                    listener.onItemHolderClick(holder, holder.bindingAdapterPosition)
                }
        }
    }

    final override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    fun getMultiple(position: Int): Multiple {
        return getItem(position)
    }

    @Suppress("UNCHECKED_CAST")
    fun <D : Multiple> getTargetMultiple(position: Int): D? {
        val multiple = getItem(position)
        return multiple as? D
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMultipleViewHolder(holder, position, getItem(position))
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = createMultipleViewHolder(parent, viewType)
        bindChildHolderClickListener(holder)
        return holder
    }

    /**
     * ListAdapter接收null不会通知去刷新相应的item页面绘制，后面如有特殊需求后再去重写，此处为固定逻辑
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun submitList(list: List<Multiple>?) {
        super.submitList(list)
        // Every visible row rebinds even when the same list instance is resubmitted, which
        // ListAdapter on its own ignores.
        notifyDataSetChanged()
    }

    final override fun getItem(position: Int): Multiple {
        return super.getItem(position)
    }

    abstract fun bindMultipleViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Multiple
    )

    abstract fun createMultipleViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
}
