/*
 * Shows a preset shape path scaled to fit the view's padded area, dims everything outside it, and
 * strokes its outline. setShapePath stores a copy and transforms it at once if the size is already
 * known; otherwise onLayout records the padded size and performs the deferred transform.
 * processStyledAttributes supplies the dim colour, stroke width and stroke colour. Each
 * transformed path is reported to cropPathChangeListener.
 */
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View

import com.yalantis.ucrop.R
import com.yalantis.ucrop.callback.CropPathChangeListener

import kotlin.math.max
import kotlin.math.min

class ShapeOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle) {
  private var mDimmedColor: Int = resources.getColor(R.color.ucrop_color_default_dimmed)
  private val mCropShapePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val mCropViewRect: RectF = RectF()

  private val mShapePath: Path = Path()
  private val mMatrix: Matrix = Matrix()
  private val tempRect: RectF = RectF()

  /**
   * These hold the padded content size, which stays 0 until the first changed layout; setShapePath
   * uses 0 to defer the transform.
   */
  private var mWidth = 0
  private var mHeight = 0
  private var mCenterX = 0

  var cropPathChangeListener: CropPathChangeListener? = null

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    val paddingLeft = paddingLeft
    val paddingTop = paddingTop
    val width = width - paddingLeft - paddingRight
    val height = height - paddingTop - paddingBottom
    mCenterX = width / 2
    val mCenterY = height / 2
    if (!mShapePath.isEmpty && canvas != null) {
      canvas.save()
      canvas.clipPath(mShapePath, Region.Op.DIFFERENCE)
      canvas.drawColor(mDimmedColor)
      canvas.restore()
    }

    if (!mShapePath.isEmpty && canvas != null) {
      canvas.drawPath(mShapePath, mCropShapePaint)
    }

  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    if (changed) {
      val paddingLeft = paddingLeft
      val paddingTop = paddingTop
      val newWidth = width - paddingRight - paddingLeft
      val newHeight = height - paddingBottom - paddingTop
      mWidth = newWidth
      mHeight = newHeight
    }
    // An empty mCropViewRect means the current shape has not yet been transformed, because
    // setShapePath clears it and transformShapePath fills it.
    if (mCropViewRect.isEmpty && !mShapePath.isEmpty) {
      transformShapePath()
    }
  }

  @SuppressLint("CustomViewStyleable")
  fun processStyledAttributes(a: TypedArray) {
    mDimmedColor = a.getColor(
      R.styleable.ucrop_UCropView_ucrop_dimmed_color,
      resources.getColor(R.color.ucrop_color_default_dimmed)
    )

    // When the style does not set a stroke size, the default is four times the default frame
    // stroke width.
    val circleStrokeWidth = a.getDimensionPixelSize(
      R.styleable.ucrop_UCropView_ucrop_frame_stroke_size,
      resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width) * 4
    )


    val circleColor = a.getColor(
      R.styleable.ucrop_UCropView_ucrop_frame_color,
      resources.getColor(R.color.ucrop_color_default_crop_frame)
    )

    mCropShapePaint.apply {
      strokeWidth = circleStrokeWidth.toFloat()
      color = circleColor
      style = Paint.Style.STROKE
    }
  }

  fun setShapePath(path: Path) {
    mShapePath.reset()
    mCropViewRect.setEmpty()
    tempRect.setEmpty()
    // Resetting the matrix keeps the previous shape's transform from being applied again on top of
    // the new one.
    mMatrix.reset()
    mShapePath.set(path)
    if (mWidth != 0) transformShapePath()
    postInvalidate()
  }

  fun transformShapePath() {
    mShapePath.computeBounds(mCropViewRect, false)
    // Moves the shape's bounds to the origin first, so shapes drawn with a margin are centred too.
    mMatrix.postTranslate(-mCropViewRect.left, -mCropViewRect.top)
    // The scale fits the shape's longer side to the view's shorter side. For example, a 50×100
    // shape in an 800×600 area gets a scale of 600/100 = 6 and becomes 300×600.
    val mScale: Float = min(mWidth, mHeight) / max(mCropViewRect.width(), mCropViewRect.height())
    mMatrix.postScale(mScale, mScale)
    // The shape is left-aligned at paddingLeft and centred vertically in the padded height;
    // horizontal centring is done below.
    mMatrix.postTranslate(paddingLeft.toFloat(), (mHeight - mCropViewRect.height() * mScale) / 2 + paddingTop)
    mShapePath.transform(mMatrix)
    val paddingLeft = paddingLeft
    val paddingTop = paddingTop

    val width = width - paddingLeft - paddingRight

    val height = (height - paddingTop - paddingBottom)
    mCenterX = width / 2

    val mCenterY = height / 2

    mShapePath.computeBounds(tempRect, false)
    // The shift is half the padded width minus half the shape width, which centres the shape
    // horizontally. For example, a padded width of 800 and a shape width of 300 give a shift of
    // 250, so the left edge lands at paddingLeft plus 250.
    val deltaX: Float = (mCenterX - (tempRect.width() / 2f))
    mShapePath.offset(deltaX, 0f)
    cropPathChangeListener?.onCropPathUpdate(mShapePath)
  }
}
