package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent

/**
 * One drawable layer of the make canvas, which the user can select, drag, scale and rotate.
 */
interface MakeLayer {
    /** Whether the layer is the selected one (drawn with its frame and handles). */
    var hasSelected: Boolean

    /** Maps the layer's content to canvas coordinates. */
    fun getCurrentMatrix(): Matrix

    /** Paint of the frame and the content. */
    fun getCurrentPaint(): Paint

    /** Axis-aligned bounds of the layer on the canvas. */
    fun getCurrentRectF(): RectF

    /** Draws the content and, when selected, the frame and handles. */
    fun onDraw(canvas: Canvas)

    /** Draws the content only. */
    fun drawContents(canvas: Canvas)

    /** A finger went down; true when it hit this layer or one of its handles. */
    fun onDown(e: MotionEvent): Boolean

    /** The finger moved by (-dx, -dy); true when the layer changed. */
    fun onScroll(e: MotionEvent, dx: Float, dy: Float): Boolean

    /** A tap; true when it was handled (for example the delete handle). */
    fun onSingleTap(e: MotionEvent?): Boolean

    /** Scales the layer's matrix about the canvas origin. */
    fun postScale(sx: Float, sy: Float)

    /** Sets the area the layer lives in (the canvas bounds). */
    fun updateBoundaryRectF(src: RectF)
}
