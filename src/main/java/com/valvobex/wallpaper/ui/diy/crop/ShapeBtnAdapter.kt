/*
 * Shows crop shape Paths as selectable buttons. setPaths replaces the whole list and redraws it. A
 * click reports the path to the listener and moves the selected state to the clicked view, which
 * mSelectView tracks.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.R

class ShapeBtnAdapter(
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ShapeBtnHolder>() {

    private val mSvgPaths = ArrayList<Path>()
    /**
     * Tracks the selected View rather than a position. It stays null until the first bind.
     */
    private var mSelectView: View? = null

    override fun getItemCount(): Int {
        return mSvgPaths.size
    }

    fun setPaths(paths: List<Path>) {
        mSvgPaths.clear()
        mSvgPaths.addAll(paths)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ShapeBtnHolder, position: Int) {
        val path = mSvgPaths[position]
        // Whichever item binds first while nothing is tracked becomes selected, and no click is
        // sent to the listener.
        if (mSelectView == null) {
            mSelectView = holder.itemView
            holder.itemView.isSelected = true
        }
        holder.bind(path)
        holder.itemView.setOnClickListener {
            itemClickListener.onItemClick(path)
            // Clears the old view before marking the clicked one, so at most one tracked view is
            // selected.
            mSelectView?.isSelected = false
            it.isSelected = true
            mSelectView = it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeBtnHolder {
        return ShapeBtnHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_crop_shape, parent, false)
        )
    }

    interface ItemClickListener {
        fun onItemClick(path: Path)
    }
}
