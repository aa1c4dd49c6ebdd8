/*
 * Inflates the drawer header row's layout and wraps it in a holder that the drawer list reuses as
 * is.
 */
package com.valvobex.wallpaper.ui.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

/**
 * Holds the drawer header; its layout has fixed content, so nothing is bound.
 */
class DrawerAvatarItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row to the list itself; the parent
         * only supplies layout params.
         */
        fun create(parent: ViewGroup): DrawerAvatarItemViewHolder = DrawerAvatarItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.drawer_item_avatar, parent, false)
        )
    }
}
