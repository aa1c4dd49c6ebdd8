/*
 * Adds text size, color, typeface and a content-tap listener to LayerConfigImpl, in the same
 * pattern of private fields, interface getters and setters that return this. The defaults are size
 * 0, color 0 (fully transparent as a color int), and no typeface or listener. In a chain, call
 * these text setters before the inherited ones, since the inherited setters return
 * LayerConfigImpl. copyTo does not carry these fields over.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.valvobex.wallpaper.ui.diy.make.OnMakeContentClickListener

class TextLayerConfigImpl : LayerConfigImpl(), TextLayerConfig {

    private var textSizeImpl: Float = 0f

    @ColorInt
    private var textColorImpl: Int = 0

    private var textTypefaceImpl: Typeface? = null

    private var onMakeContentClickImpl: OnMakeContentClickListener? = null

    override fun getTextSize(): Float {
        return textSizeImpl
    }

    override fun getTextColor(): Int {
        return textColorImpl
    }

    override fun getTextTypeface(): Typeface? {
        return textTypefaceImpl
    }

    override fun getContentClickListener(): OnMakeContentClickListener? {
        return onMakeContentClickImpl
    }

    fun textSize(textSize: Float) : TextLayerConfigImpl {
        this.textSizeImpl = textSize
        return this
    }

    fun textColor(@ColorInt textColor: Int) : TextLayerConfigImpl {
        this.textColorImpl = textColor
        return this
    }

    fun textTypeface(textTypeface: Typeface?) : TextLayerConfigImpl {
        this.textTypefaceImpl = textTypeface
        return this
    }

    fun onMakeContentClickListener( onMakeContentClick: OnMakeContentClickListener?) : TextLayerConfigImpl {
        this.onMakeContentClickImpl = onMakeContentClick
        return this
    }
}
