// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Region
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.yalantis.ucrop.R
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the rectangular crop frame over the image and dims the rest. In a freestyle mode the
 * frame's corners can be dragged; with [isKeepAspectRatio] the frame keeps its ratio while being
 * dragged. Other touches fall through to the image below.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    companion object {
        const val FREESTYLE_CROP_MODE_DISABLE = 0
        const val FREESTYLE_CROP_MODE_ENABLE = 1
        const val FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2
    }

    /** One of the FREESTYLE_CROP_MODE_ constants. */
    var freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE

    /** Whether a corner drag keeps the frame's width / height ratio. */
    var isKeepAspectRatio = false

    /** Told with the new frame when a corner drag ends. */
    internal var onCropRectUpdated: ((RectF) -> Unit)? = null

    private val cropViewRect = RectF()
    private var showCropGrid = true
    private var dimmedColor = 0x8C000000.toInt()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = resources.displayMetrics.density
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0x80FFFFFF.toInt()
        strokeWidth = resources.displayMetrics.density / 2f
    }
    private val touchRadius = 24 * resources.displayMetrics.density
    private val minSize = 48 * resources.displayMetrics.density
    private var touchCorner = -1

    fun setShowCropGrid(show: Boolean) {
        showCropGrid = show
        invalidate()
    }

    /** Reads the dimmed colour and the frame's colour and width of the crop view's attributes. */
    fun processStyledAttributes(a: TypedArray) {
        dimmedColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_dimmed_color, dimmedColor)
        framePaint.color = a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color, framePaint.color)
        framePaint.strokeWidth = a.getDimension(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size, framePaint.strokeWidth)
    }

    /** Shows the frame at `rect` (view pixels). */
    internal fun setCropViewRect(rect: RectF) {
        cropViewRect.set(rect)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        canvas.save()
        canvas.clipRect(cropViewRect, Region.Op.DIFFERENCE)
        canvas.drawColor(dimmedColor)
        canvas.restore()
        if (showCropGrid) {
            for (i in 1..2) {
                val x = cropViewRect.left + cropViewRect.width() * i / 3f
                val y = cropViewRect.top + cropViewRect.height() * i / 3f
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint)
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint)
            }
        }
        canvas.drawRect(cropViewRect, framePaint)
    }

    /** Corner near (x, y): 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -1 for none. */
    private fun cornerAt(x: Float, y: Float): Int {
        val xs = floatArrayOf(cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left)
        val ys = floatArrayOf(cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom)
        return (0..3).firstOrNull { hypot(x - xs[it], y - ys[it]) <= touchRadius } ?: -1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (cropViewRect.isEmpty || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchCorner = cornerAt(event.x, event.y)
                return touchCorner >= 0
            }
            MotionEvent.ACTION_MOVE -> if (touchCorner >= 0 && event.pointerCount == 1) {
                moveCorner(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (touchCorner >= 0) {
                touchCorner = -1
                onCropRectUpdated?.invoke(RectF(cropViewRect))
                return true
            }
        }
        return touchCorner >= 0
    }

    /** Moves the dragged corner to (x, y); the opposite corner stays put. */
    private fun moveCorner(x: Float, y: Float) {
        val fixedX = if (touchCorner == 0 || touchCorner == 3) cropViewRect.right else cropViewRect.left
        val fixedY = if (touchCorner == 0 || touchCorner == 1) cropViewRect.bottom else cropViewRect.top
        val dirX = if (touchCorner == 0 || touchCorner == 3) -1f else 1f
        val dirY = if (touchCorner == 0 || touchCorner == 1) -1f else 1f
        val maxW = if (dirX > 0) width - paddingRight - fixedX else fixedX - paddingLeft
        val maxH = if (dirY > 0) height - paddingBottom - fixedY else fixedY - paddingTop
        var w = min(max(abs(x - fixedX), minSize), maxW)
        var h = min(max(abs(y - fixedY), minSize), maxH)
        if (isKeepAspectRatio) {
            val ratio = cropViewRect.width() / cropViewRect.height()
            if (w / ratio > h) h = w / ratio else w = h * ratio
            if (w > maxW) { w = maxW; h = w / ratio }
            if (h > maxH) { h = maxH; w = h * ratio }
        }
        val ox = fixedX + dirX * w
        val oy = fixedY + dirY * h
        cropViewRect.set(min(fixedX, ox), min(fixedY, oy), max(fixedX, ox), max(fixedY, oy))
        invalidate()
    }
}
