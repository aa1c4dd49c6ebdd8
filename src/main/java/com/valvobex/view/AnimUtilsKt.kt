/*
 * Extension functions that fly a view's centre between two screen points with the view's animate()
 * animator. Each one first clears the view's translation and reads its on-screen centre, so every
 * translation it sets is measured from the view's own laid-out position. move jumps the centre
 * onto the start point at once, then decelerates to the target while turning from 0 to the given
 * rotation, after a 100 ms delay. scaleFlyTo shrinks the view to nothing as it flies. The
 * Float-duration move passes its values on to the first move, and the callbacks default to calling
 * show() at the start and hide() at the end.
 */
package com.valvobex.view

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

fun View.move(
    from: IntArray,
    to: IntArray,
    rotation: Float,
    offsetX: Int = 0,
    offsetY: Int = 0,
    duration: Long = 600,
    startAction: (() -> Unit)? = { show() },
    updateAction: ((ValueAnimator) -> Unit)? = null,
    endAction: (() -> Unit)? = { hide() }
) {
    // Translation is cleared before getLocationOnScreen because the reported location includes the
    // current translation; without this, a second call would measure from where the last animation
    // left the view.
    translationX = 0f
    translationY = 0f
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Turns the top-left corner into the centre: a view at (100, 200) sized 80x40 gives (140,
    // 220).
    location[0] += width / 2
    location[1] += height / 2
    // With from = (500, 600) and that centre, translationX = 360 and translationY = 380, which
    // puts the centre on from; offsetX and offsetY only move the start point.
    translationX = from[0] - location[0].toFloat() + offsetX
    translationY = from[1] - location[1].toFloat() + offsetY
    // Rotation starts from 0 on each call, so the animation always turns from 0 to the given
    // rotation.
    this.rotation = 0f
    // Each target is the absolute screen point minus the centre without translation, so the centre
    // ends exactly on to.
    animate().translationX(to[0] - location[0].toFloat())
        .translationY(to[1] - location[1].toFloat()).rotation(rotation)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(startAction?.let { action ->
            Runnable { action() }
        })
        .setUpdateListener(updateAction?.let { action ->
            ValueAnimator.AnimatorUpdateListener { action(it) }
        })
        .withEndAction(endAction?.let { action ->
            Runnable { action() }
        })
        .setStartDelay(100).duration = duration
}


fun View.scaleFlyTo(
    to: IntArray,
    startAction: (() -> Unit)? = { show() },
    updateAction: ((ValueAnimator) -> Unit)? = null,
    endAction: (() -> Unit)? = { hide() }
) {
    translationX = 0f
    translationY = 0f
    val location = IntArray(2)
    getLocationOnScreen(location)
    location[0] += width / 2
    location[1] += height / 2
    translationX = location[0].toFloat() - location[0]
    translationY = location[1].toFloat() - location[1]
    rotation = 0f
    // Scale goes back to 1 so that each call shrinks from full size down to 0.
    scaleX = 1f
    scaleY = 1f
    animate()
        .translationX(to[0] - location[0].toFloat())
        .translationY(to[1] - location[1].toFloat())
        .scaleX(0f)
        .scaleY(0f)
        .withStartAction(startAction?.let { action ->
            Runnable { action() }
        })
        .setUpdateListener(updateAction?.let { action ->
            ValueAnimator.AnimatorUpdateListener { action(it) }
        })
        .withEndAction(endAction?.let { action ->
            Runnable { action() }
        })
}

/**
 * Flies the view's centre from [startLocation] to [endLocation] (screen pixels) in [animDuration]
 * ms, shifted sideways by [startMargin] at the start and [endMargin] at the end, so several
 * sprites can fly side by side. It is shown at the start; [endAction] runs at the end and by
 * default hides it.
 */
fun View.move(
    startLocation: IntArray,
    endLocation: IntArray,
    animDuration: Float,
    startMargin: Int = 0,
    endMargin: Int = 0,
    endAction: (() -> Unit)? = { hide() }
) = move(
    startLocation,
    intArrayOf(endLocation[0] + endMargin, endLocation[1]),
    0f,
    offsetX = startMargin,
    duration = animDuration.toLong(),
    endAction = endAction
)
