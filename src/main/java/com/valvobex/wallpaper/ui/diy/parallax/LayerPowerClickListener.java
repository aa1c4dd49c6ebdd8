/*
 * Click handler of the parallax DIY screen that pushes the view model's current layer power into
 * the speed view.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.view.View;

public final class LayerPowerClickListener implements View.OnClickListener {
    /**
     * Used to reach both the view model and the speed view at click time.
     */
    public final DiyParallaxActivity activity;

    public LayerPowerClickListener(DiyParallaxActivity diyParallaxActivity) {
        this.activity = diyParallaxActivity;
    }

    @Override
    public final void onClick(View view) {
        // Reads the layer power with a null argument on every click and pushes it to the speed
        // view.
        this.activity.setPowerForSpeedView(this.activity.getViewModel().getLayerPower(null));
    }
}
