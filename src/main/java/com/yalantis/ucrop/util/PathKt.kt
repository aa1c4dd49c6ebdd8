/*
 * Builds closed polygons from x,y pairs, fits a path's bounds into an inset rectangle, and tests
 * whether a path lies inside a polygon.
 */
package com.yalantis.ucrop.util

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

/**
 * Scratch objects shared and reused by every call.
 */
private val tempPath = Path()
private val pathRect = RectF()
private val matrix = Matrix()

fun Path.setFrom(array: FloatArray) {
    reset()
    // Reads x,y pairs; an odd trailing value is skipped.
    var i = 1
    val length = array.size
    while (i < length) {
        if (i == 1) {
            moveTo(array[i - 1], array[i])
        } else {
            lineTo(array[i - 1], array[i])
        }
        i += 2
    }
    close()
}

fun Path.trapToRect(boundsRect: RectF, inset: Float) {
    computeBounds(pathRect, true)
    if (pathRect == boundsRect) {
        return
    }
    val widthScale = (boundsRect.width() - inset) / pathRect.width()
    val heightScale = (boundsRect.height() - inset) / pathRect.height()
    matrix.reset()
    matrix.preTranslate(boundsRect.left - pathRect.left + inset / 2f, boundsRect.top - pathRect.top + inset / 2f)
    matrix.preScale(widthScale, heightScale, pathRect.left, pathRect.top)
    transform(matrix)
}

fun Path.wrapIn(corners: FloatArray): Boolean {
    tempPath.rewind()
    tempPath.setFrom(corners)
    // Leaves the parts of this path outside the polygon; none means it fits inside.
    tempPath.op(this, tempPath, Path.Op.DIFFERENCE)
    return tempPath.isEmpty
}
