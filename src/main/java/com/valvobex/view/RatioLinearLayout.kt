/*
 * Linear layout that keeps a width-to-height proportion given by ratio, read from the linear_ratio
 * attribute or set in code. Setting a new ratio requests layout. During measuring, whichever
 * dimension arrives EXACTLY decides the other, and the result is handed to the linear layout as an
 * exact spec. When the ratio is 0, or when both or neither dimension is exact, the incoming specs
 * are used as they are.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.valvobex.wallpaper.R

class RatioLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var ratio: Float = 0f
        set(value) {
            // An equal value returns without requesting layout again.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout).also {
            ratio = it.getFloat(R.styleable.RatioLinearLayout_linear_ratio, 0f)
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
                return
            }
        }

        if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            if (ratio != 0f) {
                // Example: an exact height of 400 with no padding and ratio 0.5 gives 400 * 0.5 +
                // 0.5 = 200 after truncation, so the width becomes exactly 200.
                val actualWidth =
                    (paddingLeft + (measureHeight * ratio + .5f).toInt()) + paddingRight
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY)
            }
        }
        // Without a ratio or a single exact dimension, the parent measures normally.
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
