package com.yalantis.ucrop.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

/**
 * Creates a new Bitmap from the specified subset of the source bitmap, masked by the given path.
 * Negative coordinates are allowed; the part outside the source bitmap stays transparent.
 *
 * @param x         The x coordinate of the first pixel of the source Bitmap.
 * @param y         The y coordinate of the first pixel of the source Bitmap.
 * @param width     How many pixels to draw into the result.
 * @param height    How many pixels to draw into the result.
 * @param mCropPath The path used as mask; it is fitted to the result size.
 *
 * @return Bitmap
 */
fun Bitmap.createBitmap(x: Int, y: Int, width: Int, height: Int, mCropPath: Path): Bitmap {
    // Fail early with a clear message; the output bitmap cannot have a non-positive size.
    require(width > 0) { "width must be > 0" }
    require(height > 0) { "height must be > 0" }

    // Compute intersection between source bitmap bounds and subset bitmap bounds
    val destTop = if (x >= 0) x else 0
    // destTop holds the x value and destLeft the y value; Rect takes them in left, top order.
    val destLeft = if (y >= 0) y else 0
    val destRight = destTop + width
    val destBottom = destLeft + height
    val destRect = Rect(destTop, destLeft, destTop + width, destLeft + height)

    // A negative start shifts the source window instead, for example x = -10 gives srcLeft = 10.
    val srcLeft = if (x >= 0) 0 else -x
    val srcTop = if (y >= 0) 0 else -y
    val srcRect = Rect(srcLeft, srcTop, srcLeft + width, srcTop + height)

    val intersect = Rect(srcRect)
    // Amount by which the subset overruns the bitmap: with width 100, x = 80 and a 40 px crop, the
    // clip loses 20 px on the right.
    val xoffset = destRight - this.width
    val yoffset = destBottom - this.height
    if (xoffset > 0) {
        intersect.right -= xoffset
    }
    if (yoffset > 0) {
        intersect.bottom -= yoffset
    }
    // Fit the mask to the whole output bitmap.
    mCropPath.transform(0, 0, width, height)

    val out = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    canvas.clipRect(intersect)
    // The path is painted first; SRC_IN then keeps bitmap pixels only where the path was drawn,
    // and everything else stays transparent.
    canvas.drawPath(mCropPath, paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, destRect, srcRect, paint)
    paint.xfermode = null

    // Detach the out bitmap from the temporary Canvas
    canvas.setBitmap(null)

    return out
}

/**
 * Moves the path's bounds to the origin and scales them to width by height. It does nothing when
 * the truncated bounds already match.
 */
fun Path.transform(x: Int, y: Int, width: Int, height: Int) {
    val pathRect = RectF()
    this.computeBounds(pathRect, true)
    val translate = pathRect.left.toInt() != x || pathRect.top.toInt() != y
    val scale = pathRect.width().toInt() != width || pathRect.height().toInt() != height
    if (translate || scale) {
        val matrix = Matrix()
        if (translate) {
            matrix.postTranslate(-pathRect.left, -pathRect.top)
        }
        if (scale) {
            // Scaling is about the origin after the move: 50x25 bounds fitted to 100x100 scale by
            // 2 and 4.
            matrix.postScale(width / pathRect.width(), height / pathRect.height(), 0f, 0f)
        }
        this.transform(matrix)
    }
}
