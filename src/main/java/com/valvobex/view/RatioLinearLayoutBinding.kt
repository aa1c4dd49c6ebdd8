/*
 * Data binding adapter for linear_ratio that applies only positive values, so zero or negative
 * bound values leave the current ratio in place.
 */
package com.valvobex.view

import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["linear_ratio"])
fun setLinearRatio(ratioLinearLayout: RatioLinearLayout, ratio: Float) {
    if (ratio > 0) ratioLinearLayout.ratio = ratio
}
