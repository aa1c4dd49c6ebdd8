/*
 * Geometry and bitmap helpers for the DIY editor: the target canvas size taken from screen
 * helpers, resource decoding, turning a rectangle into an eight-float corner array, and
 * hit-testing a point against a four-corner shape.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect

import androidx.annotation.Size

import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight

fun getTargetMakeWidth() = getScreenWidth()

fun getTargetMakeHeight(context: Context) = context.screenHeight()

fun getTargetMakePadding() = 0

/**
 * Returns null when BitmapFactory cannot decode the resource.
 */
fun decodeResource(resources: Resources, resId: Int): Bitmap? {
    val opts = BitmapFactory.Options()
    opts.inTargetDensity = 0
    return BitmapFactory.decodeResource(resources, resId, opts)
}

fun Rect.mapCorners(@Size(value = 8) corners: FloatArray) {
    mapCorners(corners, left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
}

/**
 * Writes x,y pairs in the order left-top, right-top, right-bottom, left-bottom. For example,
 * Rect(0, 0, 100, 50) gives [0, 0, 100, 0, 100, 50, 0, 50]. The array must hold at least eight
 * floats.
 */
fun mapCorners(
    @Size(value = 8) corners: FloatArray,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
) {
    corners[0] = left
    corners[1] = top
    corners[2] = right
    corners[3] = top

    corners[4] = right
    corners[5] = bottom
    corners[6] = left
    corners[7] = bottom
}

/**
 * Splits the shape along the diagonal from corner 1 to corner 3 into triangles (1,2,3) and
 * (1,4,3). The corners must therefore be passed in order around the shape, as mapCorners writes
 * them.
 */
fun isInside(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    x3: Float,
    y3: Float,
    x4: Float,
    y4: Float,
    x: Float,
    y: Float
): Boolean {
    return isInTriangle(PointF(x1, y1), PointF(x2, y2), PointF(x3, y3), PointF(x, y)) ||
            isInTriangle(PointF(x1, y1), PointF(x4, y4), PointF(x3, y3), PointF(x, y))
}

/**
 * Takes the cross products of the vectors from the triangle's corners to the point; the point
 * counts as inside when all three share a sign. For triangle (0,0), (10,0), (10,10) and point
 * (8,2), the products are 20, 20 and 60, so the result is true. Zero products are accepted only in
 * the all-non-positive branch.
 */
fun isInTriangle(p1: PointF, p2: PointF, p3: PointF, testPoint: PointF): Boolean {
    val v1 = PointF(testPoint.x - p1.x, testPoint.y - p1.y)
    val v2 = PointF(testPoint.x - p2.x, testPoint.y - p2.y)
    val v3 = PointF(testPoint.x - p3.x, testPoint.y - p3.y)
    val cp1 = v1.x * v2.y - v1.y * v2.x
    val cp2 = v2.x * v3.y - v2.y * v3.x
    val cp3 = v3.x * v1.y - v3.y * v1.x
    return if (cp1 <= 0 && cp2 <= 0 && cp3 <= 0
    ) {
        true
    } else cp1 > 0 && cp2 > 0 && cp3 > 0
}
