/*
 * Custom view that draws a frame over wallpaper content. In parallax mode it fills the view with a
 * cover color, clears a centered rectangle whose width follows the screen ratio, and outlines that
 * hole with a dashed stroke. In every mode it then strokes the border of the whole view. init
 * reads the mode from XML and builds the paints, and onSizeChanged computes the hole before onDraw
 * uses it.
 */
package com.valvobex.wallpaper.ui.diy.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.valvobex.util.getDp
import com.valvobex.util.screenRatio
import com.valvobex.wallpaper.R

class DiyOverspreadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Changing the type only redraws; the paints and the hole rectangle are prepared only when the
     * type is parallax at the time init and onSizeChanged run.
     */
    var overspreadType = OVERSPREAD_TYPE_PARALLAX
        set(value) {
            field = value
            invalidate()
        }

    companion object {
        const val OVERSPREAD_TYPE_PARALLAX = 1
        const val OVERSPREAD_TYPE_GRAVITY = 2
    }

    private val screenRatio = context.screenRatio()
    private val bgBoundsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val boundsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val screenPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val screenRectF = RectF()
    private val bgRect = Rect()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiyOverspreadView)
        // Attributes are read by index in the DiyOverspreadView styleable; the stroke width
        // defaults to 1dp and both colors default to white.
        val strokeWidth = typedArray.getDimensionPixelSize(1, getDp(1).toInt())
        val bgBounds = typedArray.getColor(0, Color.WHITE)
        val cover = typedArray.getColor(2, Color.WHITE)
        // Without an explicit type attribute the view falls back to the gravity style
        overspreadType = if (typedArray.hasValue(3)) {
            typedArray.getInt(3, OVERSPREAD_TYPE_PARALLAX)
        } else {
            OVERSPREAD_TYPE_GRAVITY
        }
        typedArray.recycle()
        bgBoundsPaint.apply {
            this.strokeWidth = strokeWidth.toFloat()
            style = Paint.Style.STROKE
            color = bgBounds
        }
        if (overspreadType == OVERSPREAD_TYPE_PARALLAX) {
            boundsPaint.set(bgBoundsPaint)
            // Copies the solid border paint, then dashes it with 10px on and 10px off.
            boundsPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 10f), 0f)
            coverPaint.run {
                style = Paint.Style.FILL
                color = cover
            }
            screenPaint.set(coverPaint)
            screenPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (overspreadType == OVERSPREAD_TYPE_PARALLAX) {
            // Example: h = 640 gives vertical 70 and a hole height of 500; with a ratio of 0.5 the
            // width is 250, and w = 400 centers it at horizontal 75.
            val vertical = h * 0.109375f
            val newWidth = (h - vertical * 2) * screenRatio
            val horizontal = (w - newWidth) / 2f
            screenRectF.set(horizontal, vertical, horizontal + newWidth, h - vertical)
            bgRect.set(0, 0, width, height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (overspreadType == OVERSPREAD_TYPE_PARALLAX) {
            // The offscreen layer keeps the CLEAR xfermode to the cover drawn here, so the hole
            // turns transparent rather than erasing what lies beneath the view.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
            canvas.drawRect(bgRect, coverPaint)
            canvas.drawRect(screenRectF, screenPaint)
            canvas.restoreToCount(saveCount)
            canvas.drawRect(screenRectF, boundsPaint)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgBoundsPaint)
    }
}
