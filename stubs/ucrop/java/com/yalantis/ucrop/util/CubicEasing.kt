// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.util

/**
 * Cubic ease-in-out curve for animations.
 */
object CubicEasing {
    /**
     * Value at `time` (0..duration) of a move from `start` by `end`: slow, fast, slow.
     */
    @JvmStatic
    fun easeInOut(time: Float, start: Float, end: Float, duration: Float): Float {
        var t = time / (duration / 2f)
        if (t < 1f) return end / 2f * t * t * t + start
        t -= 2f
        return end / 2f * (t * t * t + 2f) + start
    }
}
