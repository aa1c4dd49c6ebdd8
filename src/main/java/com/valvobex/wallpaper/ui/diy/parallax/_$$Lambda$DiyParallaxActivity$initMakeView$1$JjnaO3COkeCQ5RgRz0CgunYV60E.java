package com.valvobex.wallpaper.ui.diy.parallax;

import android.view.View;

public final class _$$Lambda$DiyParallaxActivity$initMakeView$1$JjnaO3COkeCQ5RgRz0CgunYV60E implements View.OnClickListener {
    public final DiyParallaxActivity f$0;

    public _$$Lambda$DiyParallaxActivity$initMakeView$1$JjnaO3COkeCQ5RgRz0CgunYV60E(DiyParallaxActivity diyParallaxActivity) {
        this.f$0 = diyParallaxActivity;
    }

    @Override
    public final void onClick(View view) {
        // Reads the layer power with a null argument on every click and pushes it to the speed
        // view.
        this.f$0.setPowerForSpeedView(this.f$0.getViewModel().getLayerPower(null));
    }
}
