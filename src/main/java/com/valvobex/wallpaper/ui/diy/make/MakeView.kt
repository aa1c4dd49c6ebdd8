/*
 * Contract between the DIY editor screen and its drawing surface. It covers an ordered list of
 * MakeLayer items with one active layer, calls to add, replace, reorder, unselect or delete
 * layers, and setters for the bitmaps, border and text styling used to draw them. Results come
 * back through listener interfaces instead of return values: getMakeBitmap hands over its bitmap,
 * possibly null, through an OnMakeResultListener.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.view.View

import androidx.annotation.ColorInt

import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer

interface MakeView {

    fun getLayerList(): List<MakeLayer>

    val layerCount: Int

    fun getLayerItem(index: Int): MakeLayer?

    fun getActiveLayer(): MakeLayer?

    fun getOnMakeViewClickListener(): View.OnClickListener?
    fun setOnMakeViewClickListener(listener: View.OnClickListener?)

    fun getOnActiveLayerChangedListener(): OnActiveLayerChangedListener?
    fun setOnActiveLayerChangedListener(listener: OnActiveLayerChangedListener?)

    fun getOnDeleteLayerResultListener(): OnDeleteLayerResultListener?
    fun setOnDeleteLayerResultListener(listener: OnDeleteLayerResultListener?)

    fun isEmpty(): Boolean

    fun addLayer(text: String, contentClickListener: OnMakeContentClickListener)

    fun addNoteLayer(bitmap: Bitmap)

    fun addBitmapLayer(bitmap: Bitmap, bitmapUri: Uri)

    fun addOrReplaceLayer(bitmap: Bitmap, preUri: Uri?, uri: Uri)

    fun deleteActiveLayer()

    fun downActiveLayer()

    fun upActiveLayer()

    fun unselectLayer()

    fun getMakeBitmap(bitmapCallback: OnMakeResultListener)

    fun getTargetRectF(): RectF

    fun getDiyType(): Int
    fun setDiyType(diyType: Int)

    fun setMakeBackground(bitmap: Bitmap?)

    fun setHandleBitmap(bitmap: Bitmap?)

    fun setTextBitmap(bitmap: Bitmap)

    fun setDeleteBitmap(bitmap: Bitmap?)

    fun setRotateBitmap(bitmap: Bitmap?)

    fun setBorderWidth(width: Float)

    fun setBorderColor(@ColorInt color: Int)

    fun setTextColor(@ColorInt color: Int)

    fun setTextSize(size: Float)

    fun setTextTypeface(typeface: Typeface?)

    fun replaceLayer(text: String)

    fun addEmojiLayer(emoji: String)
}
