/*
 * Image view that computes a missing dimension from the exact one using ratio, which is width
 * divided by height and comes from the image_ratio attribute. Changing ratio at run time requests
 * layout again. Measuring turns the derived size into an EXACTLY spec so the image view's own
 * measuring cannot shrink or grow it. A ratio of 0 disables the behaviour, and specs where both or
 * neither dimension is exact are passed through untouched.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valvobex.wallpaper.R

/**
 * An image view which keeps its width-to-height ratio.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var ratio: Float = 0f
        set(value) {
            // Comparing first avoids a redundant layout request when the same ratio is set again.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        // A missing attribute leaves the ratio at 0, so the view then measures like a plain image
        // view.
        context.obtainStyledAttributes(attrs, R.styleable.RatioImageView).also {
            ratio = it.getFloat(R.styleable.RatioImageView_image_ratio, 0f)
            it.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        var newWidthMeasureSpec = widthMeasureSpec
        var newHeightMeasureSpec = heightMeasureSpec

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            if (ratio != 0f) {
                val actualHeight =
                    (paddingTop + (measureWidth / ratio + .5f).toInt()) + paddingBottom
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY)
                super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
                // The early return prevents the second branch from running, so only one dimension
                // is ever derived.
                return
            }
        }

        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            if (ratio != 0f) {
                val actualWidth =
                    (paddingLeft + (measureHeight * ratio + .5f).toInt()) + paddingRight
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
