// Stand-in for uCrop 2.2.x (com.yalantis.ucrop) with the path and shape crop the project calls.
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.yalantis.ucrop.R
import com.yalantis.ucrop.callback.CropPathChangeListener

/**
 * The crop area: the image view with three overlays on top, the rectangular frame, the shape and
 * the freehand path, of which one is shown at a time. Each overlay tells the image view its crop
 * area, and the path overlay is kept told where the image is.
 */
class UCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Unlike uCrop's UCropView, which inflates its children from its ucrop_view layout, this stub
     * builds each child view in code.
     */
    val cropImageView = GestureCropImageView(context)
    val overlayView = OverlayView(context)
    val shapeOverlayView = ShapeOverlayView(context)
    val pathOverlayView = PathOverlayView(context)

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (child in listOf(cropImageView, overlayView, shapeOverlayView, pathOverlayView)) {
            child.setPadding(padding, padding, padding, padding)
            addView(child, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        val a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView)
        // This stub never passes the attributes to the image view. uCrop also calls
        // GestureCropImageView.processStyledAttributes with the same array, so an aspect ratio set
        // in XML reaches it there.
        overlayView.processStyledAttributes(a)
        shapeOverlayView.processStyledAttributes(a)
        a.recycle()

        cropImageView.onRatioRectChanged = { overlayView.setCropViewRect(it) }
        overlayView.onCropRectUpdated = { cropImageView.setRatioCropRect(it) }
        cropImageView.onImageMatrixChanged = {
            pathOverlayView.imageBounds = cropImageView.currentImageCorners.copyOf()
            pathOverlayView.imageAngle = cropImageView.currentAngle
        }
        shapeOverlayView.cropPathChangeListener = pathListener(cropImageView.shapePath, true)
        pathOverlayView.cropPathChangeListener = pathListener(cropImageView.drawnPath, false)
        enableRatioCrop()
    }

    /**
     * Keeps `target` a copy of the overlay's path; the image follows the path when it moves. A new
     * shape refits the image to it (`wrap`); a drawn path leaves the image where it was drawn on.
     */
    private fun pathListener(target: Path, wrap: Boolean) = object : CropPathChangeListener {
        override fun onCropRectTranslate(translationX: Float, translationY: Float) {
            cropImageView.postTranslate(translationX, translationY)
        }

        override fun onCropPathUpdate(cropPath: Path) {
            target.set(cropPath)
            if (wrap) cropImageView.setImageToWrapCropBounds()
        }

        override fun onForwardTouchEvent(event: MotionEvent) {
            cropImageView.onTouchEvent(event)
        }
    }

    /** Crops to the rectangular frame. */
    fun enableRatioCrop() = showMode(CropImageView.CROP_MODE_RATIO, overlayView)

    /** Crops to the chosen shape. */
    fun enableShapeCrop() = showMode(CropImageView.CROP_MODE_SHAPE, shapeOverlayView)

    /** Crops to the drawn path. */
    fun enablePathCrop() = showMode(CropImageView.CROP_MODE_PATH, pathOverlayView)

    private fun showMode(mode: Int, overlay: View) {
        cropImageView.cropMode = mode
        for (v in listOf(overlayView, shapeOverlayView, pathOverlayView)) {
            v.visibility = if (v == overlay) View.VISIBLE else View.GONE
        }
        cropImageView.setImageToWrapCropBounds()
    }

    override fun shouldDelayChildPressedState(): Boolean = false
}
