/*
 * Tells DiffUtil how to match and compare rows of the multiple-type lists, using plain equality
 * for both checks.
 */
package com.valvobex.wallpaper.ui.base

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.valvobex.wallpaper.data.model.Multiple

/**
 * Diffs the rows of a [BaseMultipleAdapter]: the same row when the view type and the item are
 * equal, unchanged when they are equal.
 */
open class BaseMultipleItemCallBack : DiffUtil.ItemCallback<Multiple>() {

    /**
     * Because identity needs full equality, an edited item is reported as removed and inserted
     * rather than changed.
     */
    override fun areItemsTheSame(oldItem: Multiple, newItem: Multiple): Boolean =
        oldItem.viewType == newItem.viewType && oldItem == newItem

    /**
     * With this areItemsTheSame, DiffUtil asks here only about pairs that are already equal, so
     * the answer is true.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Multiple, newItem: Multiple): Boolean = oldItem == newItem
}
