/*
 * Binds the mystery wallpaper feed item. It sizes the title and verify button from the shared
 * child params, choosing the big or small set by the wallpaper's effectGrid. It also applies the
 * precomputed layout params to the gift image and the title. Every bind overwrites the sizes,
 * padding, layout params and click listener, so a recycled holder keeps nothing from its previous
 * item.
 */
package com.valvobex.wallpaper.ui.feed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBinding
import androidx.recyclerview.widget.RecyclerView

class MysteryWallpaperViewHolder private constructor(private val binding: WallpaperItemMysteryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The view is inflated without attaching it, because RecyclerView adds the item view to
         * the parent itself.
         */
        fun from(parent: ViewGroup): MysteryWallpaperViewHolder {
            val binding = WallpaperItemMysteryBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MysteryWallpaperViewHolder(binding)
        }
    }

    fun bind(wallpaper: Wallpaper, onItemClick: (Wallpaper) -> Unit) {
        // Flushes any pending data-binding updates before the views are resized by hand, so a
        // later binding pass cannot overwrite these values.
        binding.executePendingBindings()
        val context = binding.root.context
        val effectGrid = wallpaper.sectionItem.effectGrid
        getMysteryViewHolderChildParams(context, effectGrid).run {
            // Destructures the returned value: the first component becomes the gift image layout
            // params and the second becomes the title layout params.
            val (imageParams, titleParams) = this
            // A grid value of 2 uses the large text sizes and padding
            if (effectGrid == 2) {
                binding.tvMysteryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryTitleBigVHSize)
                binding.btnMysteryVerify.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryVerifyBigVHSize)
                    mysteryViewParams.verifyBigPaddingRect.run {
                        setPadding(left, top, right, bottom)
                    }

                }
            } else {
                binding.tvMysteryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryTitleSmallVHSize)
                binding.btnMysteryVerify.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mysteryViewParams.mysteryVerifySmallVHSize)
                    mysteryViewParams.verifySmallPaddingRect.run {
                        setPadding(left, top, right, bottom)
                    }
                }
            }
            // Setting layoutParams requests a new layout for each view.
            binding.ivMysteryGift.layoutParams = imageParams
            binding.tvMysteryTitle.layoutParams = titleParams
        }
        // The listener captures this bind's wallpaper, so a recycled holder reports its current
        // item.
        binding.root.setOnClickListener {
            onItemClick(wallpaper)
        }
    }
}
