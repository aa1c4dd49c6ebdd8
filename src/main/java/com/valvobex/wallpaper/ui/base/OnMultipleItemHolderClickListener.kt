/*
 * Callback receiving the clicked holder and its adapter position.
 */
package com.valvobex.wallpaper.ui.base

import androidx.recyclerview.widget.RecyclerView

interface OnMultipleItemHolderClickListener {
    fun onItemHolderClick(holder: RecyclerView.ViewHolder, position: Int)
}
