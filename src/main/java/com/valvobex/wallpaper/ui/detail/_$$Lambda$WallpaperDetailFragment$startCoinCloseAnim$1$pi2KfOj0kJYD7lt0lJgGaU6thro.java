package com.valvobex.wallpaper.ui.detail;

import android.animation.ValueAnimator;

public final class _$$Lambda$WallpaperDetailFragment$startCoinCloseAnim$1$pi2KfOj0kJYD7lt0lJgGaU6thro implements ValueAnimator.AnimatorUpdateListener {
    public final WallpaperDetailFragment f$0;

    public _$$Lambda$WallpaperDetailFragment$startCoinCloseAnim$1$pi2KfOj0kJYD7lt0lJgGaU6thro(WallpaperDetailFragment wallpaperDetailFragment) {
        this.f$0 = wallpaperDetailFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        WallpaperDetailFragment wallpaperDetailFragment = this.f$0;
        // Frames arriving after the fragment is no longer added are dropped, so the balance text
        // of a detached fragment is never touched.
        if (wallpaperDetailFragment.isAdded()) {
            // Shows the animated value via toString: an Integer 120 shows "120", a Float shows
            // "120.0".
            wallpaperDetailFragment.getBinding().coinsBalanceTV.setText(valueAnimator.getAnimatedValue().toString());
        }
    }
}
