// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.util

import android.graphics.RectF

/**
 * Rectangle helpers for point arrays.
 */
object RectUtils {
    /**
     * Smallest axis-aligned rectangle holding the x, y pairs of `array`.
     */
    @JvmStatic
    fun trapToRect(array: FloatArray): RectF {
        val r = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < array.size) {
            val x = Math.round(array[i - 1] * 10) / 10f
            val y = Math.round(array[i] * 10) / 10f
            r.left = minOf(r.left, x)
            r.top = minOf(r.top, y)
            r.right = maxOf(r.right, x)
            r.bottom = maxOf(r.bottom, y)
            i += 2
        }
        r.sort()
        return r
    }
}
