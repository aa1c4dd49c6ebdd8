/*
 * Builds the holder for the loading row by inflating its layout for a RecyclerView parent; holders
 * are made only through create.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemLoadingMoreBinding

/**
 * The full-width "loading more" row shown at the end of a list while the next page loads. It has
 * no bind step.
 */
class LoadingViewHolder private constructor(binding: ItemLoadingMoreBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The row is inflated with attachToRoot false, since RecyclerView adds the view itself.
         */
        fun create(parent: ViewGroup): LoadingViewHolder = LoadingViewHolder(
            ItemLoadingMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
