/*
 * Shorthand View helpers for visibility and alpha fades, plus a PagerAdapter refresh that logs a
 * failure instead of throwing it.
 */
package com.valvobex.view

import android.view.View
import androidx.viewpager.widget.PagerAdapter

fun View.gone() {
    visibility = View.GONE
}

fun View.goneWithFadeOut(
    value: Float = 0f,
    startDelay: Long = 0,
    duration: Long = 500,
    endAction: (() -> Unit)? = null
) {
    // Only alpha is animated; when a callback is given, it is wrapped in a Runnable and runs after
    // the fade ends.
    animate()
        .alpha(value)
        .setDuration(duration)
        .setStartDelay(startDelay)
        .withEndAction(endAction?.let { action -> Runnable { action() } })
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun PagerAdapter.safeNotifyDataSetChanged() {
    try {
        notifyDataSetChanged()
    } catch (tr: Throwable) {
        // Any Throwable from the refresh is printed and swallowed, so the caller carries on.
        tr.printStackTrace()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showWithFadeIn(
    value: Float = 1f,
    startDelay: Long = 0,
    duration: Long = 500
) {
    // Alpha is reset first, so the fade always starts from fully transparent.
    alpha = 0f
    show()
    animate()
        .alpha(value)
        .setDuration(duration)
        .setStartDelay(startDelay)
}

fun View.visible(visible: Boolean, invisible: Boolean = false) {
    // visible takes precedence; otherwise invisible chooses INVISIBLE over GONE, so visible(false,
    // true) gives INVISIBLE.
    visibility = if (visible) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
}
