/*
 * Bitmap layer that differs from BitmapMakeLayer only in the operation and edit flag values it
 * reports.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap

class NoteMakeLayer(
    bitmap: Bitmap, layerConfig: LayerConfig,
) : BitmapMakeLayer(bitmap, layerConfig) {

    override val supportedOpTypes get() = 16

    override val supportedEditOps get() = 7
}
