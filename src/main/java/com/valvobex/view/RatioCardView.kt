/*
 * Card that sizes one dimension from the other, with ratio meaning width divided by height. The
 * ratio is read from card_ratio during construction and can be changed later, which triggers a new
 * layout pass. When measuring, an exact width with a loose height yields an exact height, and an
 * exact height with a loose width yields an exact width. Every other case, or a ratio of 0, passes
 * the parent's specs through unchanged.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.valvobex.wallpaper.R

class RatioCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    /**
     * Assigning the same value again skips the relayout; 0 turns ratio sizing off.
     */
    var ratio: Float = 0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatioCardView).also {
            ratio = it.getFloat(R.styleable.RatioCardView_card_ratio, 0f)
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
                // The ratio applies inside the padding: an exact width of 300 with 10 padding on
                // each side and ratio 1.5 gives 280 / 1.5 + 0.5 = 187 after truncation, then 207
                // with padding.
                val actualHeight =
                    (paddingTop + (measureWidth / ratio + .5f).toInt()) + paddingBottom
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY)
                super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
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
        // This is reached when both modes are exact, neither is, or the width was replaced from
        // the height.
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
