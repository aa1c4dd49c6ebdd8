/*
 * Creates and binds the album entry of the background chooser list. The companion inflates the
 * item layout, and bind sets the container's ratio from screenRatio without reading the Multiple
 * it receives.
 */
package com.valvobex.wallpaper.ui.diy.bg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.databinding.ItemChoseBgAlbumBinding
import com.valvobex.wallpaper.misc.IApply
import com.valvobex.wallpaper.misc.IBind

class ChoseBgAlbumViewHolder(val binding: ItemChoseBgAlbumBinding) :
    RecyclerView.ViewHolder(binding.root), IBind<Multiple> {

    companion object : IApply<ViewGroup, ChoseBgAlbumViewHolder> {
        override fun apply(from: ViewGroup): ChoseBgAlbumViewHolder {
            val binding =
                ItemChoseBgAlbumBinding.inflate(LayoutInflater.from(from.context), from, false)
            return ChoseBgAlbumViewHolder(binding)
        }
    }


    override fun bind(data: Multiple) {
        val context = binding.root.context
        val screenHeight = screenRatio(context)
        binding.rlChoseAlbum.ratio = screenHeight
    }


}
