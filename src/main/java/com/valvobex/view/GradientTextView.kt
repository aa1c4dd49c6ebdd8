/*
 * Reads the gradient colours and direction from XML attributes once, then builds a LinearGradient
 * shader on the text paint during layout.
 */
package com.valvobex.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import com.valvobex.wallpaper.R

/**
 * TextView whose text is painted with a linear gradient, horizontal or vertical.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Blue to green, horizontal, whenever the attribute is missing or no attributes are given.
     */
    private var startColor: Int = Color.BLUE
    private var endColor: Int = Color.GREEN
    private var isVertical: Boolean = false

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)

            isVertical = typedArray.getBoolean(R.styleable.GradientTextView_isVertical, false)
            startColor = typedArray.getColor(R.styleable.GradientTextView_startColor, startColor)
            endColor = typedArray.getColor(R.styleable.GradientTextView_endColor, endColor)

            // The TypedArray is recycled straight after reading, and no value is read from it
            // later.
            typedArray.recycle()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The shader is rebuilt only when the view's bounds change.
        if (changed) {

            if (isVertical) {
                // The gradient covers one line height from the top; with CLAMP, anything below it
                // is drawn in endColor.
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    0f,
                    lineHeight.toFloat(),
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
            } else {
                // Spans the measured width of the whole text from x = 0; with CLAMP, pixels past
                // it take endColor.
                val measureText = paint.measureText(text.toString())
                paint.shader = LinearGradient(
                    0f,
                    0f,
                    measureText,
                    0f,
                    startColor,
                    endColor,
                    Shader.TileMode.CLAMP
                )
            }
        }
    }
}
