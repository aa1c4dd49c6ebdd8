// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.exifinterface.media.ExifInterface
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max

/**
 * Shows one bitmap through a matrix that can be moved, scaled and rotated. The bitmap is decoded
 * from the input Uri (sampled down so its longer side is at most the screen diagonal, and at least
 * 2048 px) and turned upright by its EXIF orientation.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Told when the image is loaded, fails to load, is rotated or scaled.
     */
    interface TransformImageListener {
        fun onLoadComplete()
        fun onLoadFailure(e: Exception)
        fun onRotate(currentAngle: Float)
        fun onScale(currentScale: Float)
    }

    var transformImageListener: TransformImageListener? = null

    /** Maps bitmap pixels to view pixels. */
    protected val currentImageMatrix = Matrix()

    /** The bitmap corners, and the same corners mapped to the view (x, y pairs). */
    protected val initialImageCorners = FloatArray(8)
    val currentImageCorners = FloatArray(8)

    /** Called after every change of the matrix; the crop view keeps its overlays in step with it. */
    internal var onImageMatrixChanged: (() -> Unit)? = null

    var viewBitmap: Bitmap? = null
        private set
    var imageInputUri: Uri? = null
        private set
    var imageOutputUri: Uri? = null
        private set

    private val matrixValues = FloatArray(9)
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    /** True once the image has been placed for the current view size. */
    protected var imageLaid = false
    private var laidWidth = 0
    private var laidHeight = 0

    /**
     * Decodes the image now; throws when it cannot be read. The output Uri is where a crop is
     * written.
     */
    @Throws(Exception::class)
    fun setImageUri(imageUri: Uri, outputUri: Uri?) {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, bounds) }
        val dm = resources.displayMetrics
        val maxSide = max(2048, hypot(dm.widthPixels.toDouble(), dm.heightPixels.toDouble()).toInt())
        var sample = 1
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        var bitmap = resolver.openInputStream(imageUri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Cannot decode image: $imageUri")
        val orientation = try {
            resolver.openInputStream(imageUri)?.use { ExifInterface(it).rotationDegrees } ?: 0
        } catch (e: Exception) {
            0
        }
        if (orientation != 0) {
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { setRotate(orientation.toFloat()) }, true)
            if (rotated != bitmap) bitmap.recycle()
            bitmap = rotated
        }
        imageInputUri = imageUri
        imageOutputUri = outputUri
        viewBitmap = bitmap
        initialImageCorners[2] = bitmap.width.toFloat()
        initialImageCorners[4] = bitmap.width.toFloat()
        initialImageCorners[5] = bitmap.height.toFloat()
        initialImageCorners[7] = bitmap.height.toFloat()
        imageLaid = false
        if (width > 0 && height > 0) onImageLaidOut()
        transformImageListener?.onLoadComplete()
    }

    /** Rotation of the image in degrees, same sign as Matrix.postRotate. */
    val currentAngle: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            return (-atan2(matrixValues[Matrix.MSKEW_X].toDouble(), matrixValues[Matrix.MSCALE_X].toDouble()) * 180.0 / Math.PI).toFloat()
        }

    /** View pixels per bitmap pixel. */
    val currentScale: Float
        get() {
            currentImageMatrix.getValues(matrixValues)
            return hypot(matrixValues[Matrix.MSCALE_X].toDouble(), matrixValues[Matrix.MSKEW_Y].toDouble()).toFloat()
        }

    fun postTranslate(deltaX: Float, deltaY: Float) {
        if (deltaX == 0f && deltaY == 0f) return
        currentImageMatrix.postTranslate(deltaX, deltaY)
        updateMatrix()
    }

    open fun postScale(deltaScale: Float, px: Float, py: Float) {
        if (deltaScale == 1f || deltaScale <= 0f) return
        currentImageMatrix.postScale(deltaScale, deltaScale, px, py)
        updateMatrix()
        transformImageListener?.onScale(currentScale)
    }

    fun postRotate(deltaAngle: Float, px: Float, py: Float) {
        if (deltaAngle == 0f) return
        currentImageMatrix.postRotate(deltaAngle, px, py)
        updateMatrix()
        transformImageListener?.onRotate(currentAngle)
    }

    /** Sets the matrix outright (used to place the image). */
    protected fun setMatrix(matrix: Matrix) {
        currentImageMatrix.set(matrix)
        updateMatrix()
    }

    private fun updateMatrix() {
        currentImageMatrix.mapPoints(currentImageCorners, initialImageCorners)
        onImageMatrixChanged?.invoke()
        invalidate()
    }

    /**
     * Places the image once the view has a size. The crop view overrides it to fit the crop area.
     */
    protected open fun onImageLaidOut() {
        imageLaid = true
        laidWidth = width
        laidHeight = height
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Placed again only when the size changed: a move alone keeps the user's transform.
        if (viewBitmap != null && width > 0 && height > 0 && (!imageLaid || width != laidWidth || height != laidHeight)) {
            onImageLaidOut()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = viewBitmap ?: return
        if (!bitmap.isRecycled) canvas.drawBitmap(bitmap, currentImageMatrix, bitmapPaint)
    }
}
