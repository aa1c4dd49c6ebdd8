/*
 * Layer that draws a bitmap through the shared matrix. On creation it maps the bitmap's bounds to
 * the corners, shrinks the bitmap when it does not fit boundaryRectF, and centres it.
 * getCurrentBitmap and createBitmap then render the transformed bitmap into new bitmaps.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.Size

import androidx.annotation.ColorInt

import com.valvobex.wallpaper.ui.diy.make.mapCorners
import com.yalantis.ucrop.util.RectUtils

import kotlin.math.min

open class BitmapMakeLayer(final override var bitmap: Bitmap, layerConfig: LayerConfig) : AbstractMakeLayer(layerConfig), BitmapLayer {
    override var uri: Uri? = null
    override fun isValid(): Boolean {
        return bitmap.width > 0 && bitmap.height > 0
    }

    override val supportedOpTypes: Int
        get() = OP_TYPE_EDIT

    /**
     * Reports no palette, font or emoji op types; its edit ops are reordering, delete and crop.
     */
    override val supportedEditOps: Int
        get() = LAYER_DOWN or LAYER_UP or LAYER_DELETE or IMAGE_CROP


    init {
        mapCorners(initialCorners, 0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        updateLayerPoints()
        val rectF = layerConfig.boundaryRectF
        // diyType 3 fits the bitmap to the boundary and other types to half of it; a bitmap that
        // already fits gets 0, which means no scaling. E.g. 2000×1000 into 1000×1000 gives
        // min(0.5, 1) = 0.5, or 0.25.
        val scale: Float = when (layerConfig.diyType) {
            3 -> {
                if (bitmap.width > rectF.width() || bitmap.height > rectF.height()) {
                    (rectF.width() / bitmap.width).coerceAtMost(rectF.height() / bitmap.height)
                } else {
                    0f
                }
            }
            else -> {
                if (bitmap.width > rectF.width() || bitmap.height > rectF.height()) {
                    (rectF.width() / bitmap.width).coerceAtMost(rectF.height() / bitmap.height) / 2
                } else {
                    0f
                }
            }
        }
        if (scale > 0) {
            // Scaling about the bitmap centre keeps that centre at (w/2, h/2) for the translation
            // below.
            postScale(scale, bitmap.width / 2f, bitmap.height / 2f)
        }
        // Moves that centre to the middle of a boundary-sized area at the origin; e.g. width 2000
        // in 1000 shifts x by -500. boundaryRectF's left and top are not added.
        postTranslate(
            (rectF.width() - 1f * bitmap.width) / 2,
            (rectF.height() - 1f * bitmap.height) / 2
        )
    }
    override fun drawContents(canvas: Canvas) {
        canvas.drawBitmap(bitmap, matrix, paint)
    }

    /**
     * Sized to the truncated axis-aligned bounds. Entries 2 and 5 are the translation, shifted by
     * the bounds' top-left so drawing starts at the origin. Bitmap.createBitmap throws if either
     * size truncates to 0.
     */
    override fun getCurrentBitmap(): Bitmap {
        val currentRectF = RectUtils.trapToRect(currentCorners)
        val currentBitmap = Bitmap.createBitmap(
            currentRectF.width().toInt(),
            currentRectF.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(currentBitmap)
        // A copy, so the layer's own matrix keeps its translation.
        val simpleMatrix = Matrix(matrix)
        val matrixValues = FloatArray(9)
        simpleMatrix.getValues(matrixValues)
        matrixValues[2] -= currentRectF.left
        matrixValues[5] -= currentRectF.top
        simpleMatrix.setValues(matrixValues)
        canvas.drawBitmap(bitmap, simpleMatrix, paint)
        return currentBitmap
    }

    override fun createBitmap(size: Size, @ColorInt eraseColor: Int): Bitmap {
        val boundaryRectF = layerConfig.boundaryRectF

        val outBitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        outBitmap.eraseColor(eraseColor)
        val canvas = Canvas(outBitmap)
        val matrix = Matrix()
        val rectF = getCurrentRectF()
        // Maps the on-screen bounds to the output by the ratio of size to boundary, then fits the
        // bitmap with a single factor; e.g. output 1080 wide, boundary 540, bounds 200 and bitmap
        // 100 give 400/100 = 4. Rotation is dropped, and left and top are scaled from the origin.
        val scaleWidth = size.width * rectF.width() / boundaryRectF.width()
        val scaleHeight = size.height * rectF.height() / boundaryRectF.height()
        val scale = min(scaleWidth / bitmap.width, scaleHeight / bitmap.height)
        matrix.postScale(scale, scale)
        matrix.postTranslate(
            size.width * rectF.left / boundaryRectF.width(),
            size.height * rectF.top / boundaryRectF.height()
        )
        canvas.drawBitmap(bitmap, matrix, paint)
        return outBitmap
    }
}
