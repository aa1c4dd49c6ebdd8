/*
 * Writes each animated value as text into the dialog's balance view, skipping frames once the
 * fragment is no longer added.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator

class ContinuousCheckInAnimatorUpdateListener(private val fragment: ContinuousCheckInDialogFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!fragment.isAdded) return
        fragment.viewBinding.coinsBalanceTV.text = animation.animatedValue.toString()
    }
}
