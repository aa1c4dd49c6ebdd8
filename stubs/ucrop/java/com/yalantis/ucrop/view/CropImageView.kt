// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.model.CropParameters
import com.yalantis.ucrop.model.ImageState
import com.yalantis.ucrop.task.BitmapPathCropTask
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.util.RectUtils
import kotlin.math.max
import kotlin.math.min

/**
 * An image view with a crop area. The area is a rectangle of the target aspect ratio (which the
 * overlay may resize), or the bounds of a shape or a drawn path, depending on the crop mode. The
 * image is kept covering the area, and [cropAndSaveImage] writes the part inside it (masked by the
 * shape or path) to the output Uri.
 */
open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TransformImageView(context, attrs, defStyle) {

    companion object {
        /** Target ratio that means "the ratio of the source image". */
        const val SOURCE_IMAGE_ASPECT_RATIO = 0f
        const val CROP_MODE_RATIO = 0
        const val CROP_MODE_SHAPE = 1
        const val CROP_MODE_PATH = 2
        private const val MAX_SCALE_MULTIPLIER = 10f
    }

    /** Largest output width and height in pixels; 0 means no limit. */
    var maxResultImageSizeX = 0
    var maxResultImageSizeY = 0

    /** Width / height of the rectangular crop area; [SOURCE_IMAGE_ASPECT_RATIO] uses the image's. */
    var targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO
        set(value) {
            field = value
            if (imageLaid) updateRatioRect()
        }

    /** Which area [cropAndSaveImage] uses: one of the CROP_MODE_ constants. */
    internal var cropMode = CROP_MODE_RATIO

    /** Told when the rectangular crop area is recomputed, so the frame overlay can follow. */
    internal var onRatioRectChanged: ((RectF) -> Unit)? = null

    private val ratioRect = RectF()
    internal val shapePath = Path()
    internal val drawnPath = Path()
    private var maxScale = Float.MAX_VALUE

    /** The shape or path used now, or null for the rectangle. */
    private fun activeCropPath(): Path? = when (cropMode) {
        CROP_MODE_SHAPE -> shapePath.takeUnless { it.isEmpty }
        CROP_MODE_PATH -> drawnPath.takeUnless { it.isEmpty }
        else -> null
    }

    /** The crop area in view pixels. */
    fun getCropRect(): RectF {
        val path = activeCropPath() ?: return RectF(ratioRect)
        return RectF().also { path.computeBounds(it, true) }
    }

    /** Sets the rectangle after the overlay resized it, and refits the image. */
    internal fun setRatioCropRect(rect: RectF) {
        ratioRect.set(rect)
        setImageToWrapCropBounds()
    }

    override fun onImageLaidOut() {
        super.onImageLaidOut()
        val bitmap = viewBitmap ?: return
        updateRatioRect()
        val crop = getCropRect()
        val scale = max(crop.width() / bitmap.width, crop.height() / bitmap.height)
        maxScale = scale * MAX_SCALE_MULTIPLIER
        val m = Matrix()
        m.postScale(scale, scale)
        m.postTranslate(crop.centerX() - bitmap.width * scale / 2f, crop.centerY() - bitmap.height * scale / 2f)
        setMatrix(m)
    }

    /** Largest rectangle of the target ratio inside the padded view, centred. */
    private fun updateRatioRect() {
        val bitmap = viewBitmap
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        if (w <= 0f || h <= 0f) return
        var ratio = targetAspectRatio
        if (ratio <= 0f) ratio = if (bitmap != null) bitmap.width.toFloat() / bitmap.height else w / h
        val rw = min(w, h * ratio)
        val rh = rw / ratio
        val left = paddingLeft + (w - rw) / 2f
        val top = paddingTop + (h - rh) / 2f
        ratioRect.set(left, top, left + rw, top + rh)
        onRatioRectChanged?.invoke(RectF(ratioRect))
    }

    /** Rotates about the centre of the crop area. */
    fun postRotate(deltaAngle: Float) {
        val crop = getCropRect()
        postRotate(deltaAngle, crop.centerX(), crop.centerY())
    }

    override fun postScale(deltaScale: Float, px: Float, py: Float) {
        val limited = if (deltaScale > 1f && currentScale * deltaScale > maxScale) maxScale / currentScale else deltaScale
        super.postScale(limited, px, py)
    }

    /**
     * Scales and moves the image, if needed, so that it covers the whole crop area. The area is
     * mapped into bitmap pixels; since the bitmap is an axis-aligned rectangle there, the image
     * covers the area exactly when the bounds of the mapped area fit inside the bitmap.
     */
    fun setImageToWrapCropBounds() {
        val bitmap = viewBitmap ?: return
        val crop = getCropRect()
        if (crop.isEmpty) return
        val bw = bitmap.width.toFloat()
        val bh = bitmap.height.toFloat()
        val m = Matrix(currentImageMatrix)
        val first = mappedCropBounds(m, crop)
        val scale = max(first.width() / bw, first.height() / bh)
        if (scale > 1f) m.postScale(scale, scale, crop.centerX(), crop.centerY())
        val b = mappedCropBounds(m, crop)
        val ex = if (b.left < 0f) -b.left else if (b.right > bw) bw - b.right else 0f
        val ey = if (b.top < 0f) -b.top else if (b.bottom > bh) bh - b.bottom else 0f
        if (scale <= 1f && ex == 0f && ey == 0f) return
        // Shifting the area by (ex, ey) in the bitmap is moving the image the opposite way in the view.
        val v = floatArrayOf(ex, ey)
        m.mapVectors(v)
        m.postTranslate(-v[0], -v[1])
        setMatrix(m)
        if (scale > 1f) transformImageListener?.onScale(currentScale)
    }

    private fun mappedCropBounds(matrix: Matrix, crop: RectF): RectF {
        val inverse = Matrix()
        matrix.invert(inverse)
        val corners = floatArrayOf(crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom)
        inverse.mapPoints(corners)
        return RectUtils.trapToRect(corners)
    }

    /** Kept for the callers; the image is refitted at once, so nothing is ever running. */
    fun cancelAllAnimations() {}

    /**
     * Writes the crop area of the image to the output Uri on a worker thread, masked by the shape
     * or the drawn path in those modes, and tells `cropCallback`.
     */
    fun cropAndSaveImage(compressFormat: Bitmap.CompressFormat, compressQuality: Int, cropCallback: BitmapCropCallback?) {
        val bitmap = viewBitmap
        val output = imageOutputUri
        if (bitmap == null || bitmap.isRecycled || output == null) {
            cropCallback?.onCropFailure(IllegalStateException("No image to crop"))
            return
        }
        setImageToWrapCropBounds()
        val crop = getCropRect()
        val path = Path(activeCropPath() ?: Path().apply { addRect(crop, Path.Direction.CW) })
        val state = ImageState(crop, RectUtils.trapToRect(currentImageCorners), currentScale, currentAngle)
        val params = CropParameters(
            maxResultImageSizeX, maxResultImageSizeY, compressFormat, compressQuality,
            imageInputUri?.let { FileUtils.getPath(context, it) } ?: "",
            FileUtils.getPath(context, output) ?: output.path ?: ""
        )
        // The task recycles the bitmap it gets, so it works on a copy while this view still draws.
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        BitmapPathCropTask(context, copy, state, path, params, cropCallback).execute()
    }
}
