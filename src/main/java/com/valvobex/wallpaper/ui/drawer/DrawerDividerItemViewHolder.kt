/*
 * Inflates the divider row's layout and wraps it in a holder with no state.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

/**
 * Holds a divider row; nothing is bound.
 */
class DrawerDividerItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Inflated against the parent for layout params and left unattached for RecyclerView to
         * add.
         */
        fun create(parent: ViewGroup): DrawerDividerItemViewHolder = DrawerDividerItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.drawer_item_divider, parent, false)
        )
    }
}
