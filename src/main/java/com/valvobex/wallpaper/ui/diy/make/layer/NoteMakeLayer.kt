package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap

/**
 * Draws like BitmapMakeLayer; only the two supported-operation values differ.
 */
class NoteMakeLayer(
    bitmap: Bitmap, layerConfig: LayerConfig,
) : BitmapMakeLayer(bitmap, layerConfig) {

    override fun getSupportedOpTypes() = 16

    override fun getSupportedEditOps() = 7
}
