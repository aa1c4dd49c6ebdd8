/*
 * Sets a RatioImageView's width-to-height ratio from a layout binding.
 */
package com.valvobex.wallpaper.view

import androidx.databinding.BindingAdapter
import com.valvobex.view.RatioImageView

/**
 * Binding adapter for `image_ratio` on a [RatioImageView]: width divided by height. Zero or
 * negative values leave the current ratio in place.
 */
@BindingAdapter(value = ["image_ratio"])
fun setRatio(imageView: RatioImageView, ratio: Float) {
    // A ratio of 1.5 is applied; 0 or -1 keeps the old ratio.
    if (ratio > 0) imageView.ratio = ratio
}
