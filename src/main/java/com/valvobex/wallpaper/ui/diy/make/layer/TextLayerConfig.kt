/*
 * Extends the layer settings with the starting text size, color and typeface, plus a listener for
 * taps on the content.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.valvobex.wallpaper.ui.diy.make.OnMakeContentClickListener

interface TextLayerConfig : LayerConfig {

    fun getTextSize(): Float

    @ColorInt
    fun getTextColor(): Int

    fun getTextTypeface(): Typeface?

    fun getContentClickListener(): OnMakeContentClickListener?
}
