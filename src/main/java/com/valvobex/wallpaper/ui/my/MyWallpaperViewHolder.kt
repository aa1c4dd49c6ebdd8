/*
 * Builds the ViewHolder for a wallpaper tile by inflating its data-binding layout and keeps the
 * binding so the adapter can fill the views.
 */
package com.valvobex.wallpaper.ui.my

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.databinding.ItemMyWallpaperBinding
import com.valvobex.wallpaper.misc.IApply

class MyWallpaperViewHolder private constructor(val binding: ItemMyWallpaperBinding) :
  RecyclerView.ViewHolder(binding.root) {

  companion object : IApply<ViewGroup, MyWallpaperViewHolder> {

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is passed
     * only so layout params come from it.
     */
    override fun apply(from: ViewGroup): MyWallpaperViewHolder {
      val binding = ItemMyWallpaperBinding.inflate(
        LayoutInflater.from(from.context),
        from,
        false
      )
      return MyWallpaperViewHolder(binding)
    }
  }
}
