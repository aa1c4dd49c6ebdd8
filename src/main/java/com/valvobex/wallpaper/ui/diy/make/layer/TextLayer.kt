/*
 * Operations for editing a text layer's content and styling, including a bitmap that can fill the
 * glyphs.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.annotation.ColorInt

interface TextLayer {

    fun getContent() : String

    fun setContent(text: String)

    fun getTextTypeface() : Typeface?

    fun setTextTypeface(typeface: Typeface?)

    fun setTextSize(size : Float)

    fun setTextColor(@ColorInt color : Int)

    fun setTextBitmap(bitmap: Bitmap)
}
