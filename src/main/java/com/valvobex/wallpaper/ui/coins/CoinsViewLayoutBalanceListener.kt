/*
 * Forwards each frame of a ValueAnimator to the coins layout, passing the animated value as text
 * to be shown as the balance.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator

class CoinsViewLayoutBalanceListener(private val layout: CoinsViewLayout) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val number = animation.animatedValue.toString()
        layout.setBalanceText(number)
    }

}
