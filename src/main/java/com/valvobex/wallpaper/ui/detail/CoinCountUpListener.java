/*
 * Copies each frame of a ValueAnimator into the coin balance text of the detail fragment.
 */
package com.valvobex.wallpaper.ui.detail;

import android.animation.ValueAnimator;

public final class CoinCountUpListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Reached on every frame for both isAdded and getBinding, so the text always goes to the
     * fragment's current binding.
     */
    public final WallpaperDetailFragment fragment;

    public CoinCountUpListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Frames arriving after the fragment is no longer added are dropped, so the balance text
        // of a detached fragment is never touched.
        if (fragment.isAdded()) {
            // Shows the animated value via toString: an Integer 120 shows "120", a Float shows
            // "120.0".
            fragment.getBinding().coinsBalanceTV.setText(valueAnimator.getAnimatedValue().toString());
        }
    }
}
