/*
 * Holds the settings a make layer reads, such as the boundary rectangle, icon bitmaps, selection
 * styling and a delete listener. Values are set through chained setters that each return this
 * instance, and read back through the LayerConfig getters.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.valvobex.wallpaper.ui.diy.make.OnMakeDeleteClickListener

/**
 * Open so TextLayerConfigImpl can add text settings. The defaults are type 1, an empty boundary,
 * no bitmaps, black and width 0.
 */
open class LayerConfigImpl : LayerConfig {

    private var diyTypeImpl: Int = 1

    private var boundaryRectFImpl: RectF = RectF()

    private var handleBitmapImpl: Bitmap? = null

    private var rotateBitmapImpl: Bitmap? = null

    private var deleteBitmapImpl: Bitmap? = null

    @ColorInt
    private var activeColorImpl: Int = Color.BLACK

    private var activeWidthImpl: Float = 0f

    private var onMakeDeleteClickImpl: OnMakeDeleteClickListener? = null

    override fun getDiyType(): Int {
        return diyTypeImpl
    }

    override fun getBoundaryRectF(): RectF {
        return boundaryRectFImpl
    }

    override fun getHandleBitmap(): Bitmap? {
        return handleBitmapImpl
    }

    override fun getRotateBitmap(): Bitmap? {
        return rotateBitmapImpl
    }

    override fun getDeleteBitmap(): Bitmap? {
        return deleteBitmapImpl
    }

    @ColorInt
    override fun getActiveColor(): Int {
        return activeColorImpl
    }

    override fun getActiveWidth(): Float {
        return activeWidthImpl
    }

    override fun getDeleteClickListener(): OnMakeDeleteClickListener? {
        return onMakeDeleteClickImpl
    }

    /**
     * Copies by assigning references, so both configs then share the same RectF and Bitmap
     * objects, and moving the rectangle's edges through one shows in the other. Only fields
     * declared here are copied, so a TextLayerConfigImpl target keeps its own text settings.
     */
    fun copyTo(newImpl: LayerConfigImpl) {
        newImpl.diyType(getDiyType())
            .boundaryRectF(getBoundaryRectF())
            .handleBitmap(getHandleBitmap())
            .rotateBitmap(getRotateBitmap())
            .deleteBitmap(getDeleteBitmap())
            .activeColor(getActiveColor())
            .activeWidth(getActiveWidth())
            .onMakeDeleteClickListener(getDeleteClickListener())
    }

    /**
     * Each setter returns this so calls can chain as copyTo does. The return type is
     * LayerConfigImpl, so in a chain any subclass setters have to come before these.
     */
    fun diyType(diyType: Int): LayerConfigImpl {
        diyTypeImpl = diyType
        return this
    }

    fun boundaryRectF(rectF: RectF): LayerConfigImpl {
        boundaryRectFImpl = rectF
        return this
    }

    fun handleBitmap(bitmap: Bitmap?): LayerConfigImpl {
        handleBitmapImpl = bitmap
        return this
    }

    fun rotateBitmap(bitmap: Bitmap?): LayerConfigImpl {
        rotateBitmapImpl = bitmap
        return this
    }

    fun deleteBitmap(bitmap: Bitmap?): LayerConfigImpl {
        deleteBitmapImpl = bitmap
        return this
    }

    fun activeColor(@ColorInt color: Int): LayerConfigImpl {
        activeColorImpl = color
        return this
    }

    fun activeWidth(width: Float): LayerConfigImpl {
        activeWidthImpl = width
        return this
    }

    fun onMakeDeleteClickListener(listener: OnMakeDeleteClickListener?): LayerConfigImpl {
        onMakeDeleteClickImpl = listener
        return this
    }
}
