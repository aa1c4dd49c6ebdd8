/*
 * Frame layout that ties its height to its width, or its width to its height, through ratio (width
 * over height), read from the ratio attribute. A change to ratio requests a new layout. During
 * measuring, the dimension given exactly decides the other, which is then forced to EXACTLY before
 * the normal frame measuring runs. A ratio of 0, or specs where both or neither dimension is
 * exact, fall through to the parent's unchanged specs.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valvobex.wallpaper.R

class RatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var ratio: Float = 0f
        set(value) {
            // Relayout happens only on a real change, so repeated bindings of one value cost
            // nothing.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout).also {
            ratio = it.getFloat(R.styleable.RatioFrameLayout_ratio, 0f)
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
                // Height drives width here: an exact height of 200 with no vertical padding, 8
                // horizontal padding and ratio 0.75 gives 200 * 0.75 + 0.5 = 150 after truncation,
                // then 166 wide.
                val actualWidth =
                    (paddingLeft + (measureHeight * ratio + .5f).toInt()) + paddingRight
                newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY)
            }
        }
        // The computed width spec is kept, and the original height spec still holds, so both reach
        // the parent.
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
