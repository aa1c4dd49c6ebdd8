/*
 * Draws a stroked Path fitted to the view, white normally and in the selected color while the view
 * is selected. On the first measure after the bounds are cleared, onMeasure reads the path bounds
 * into mRectF. It scales the path to fit the available size minus a margin, shifts it by half that
 * margin, and sizes the view from the same numbers. setPath clears the bounds, so each new path is
 * transformed once and onDraw only strokes it.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R

class PathView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attr, defStyle) {
    @JvmField
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField
    val mPath = Path()
    @JvmField
    val mRectF = RectF()
    @JvmField
    val mStrokeWidth = resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_path_stoke_width).toFloat()
    /**
     * Total margin kept around the path: twice the stroke width, split between the two sides by
     * the translate in onMeasure, so a stroke centred on the path edge has room.
     */
    @JvmField
    var mSpaceSize = (2 * mStrokeWidth).toInt()
    @JvmField
    val mMatrix = Matrix()

    @JvmField
    val mNormalColor = Color.WHITE
    @JvmField
    val mSelectedColor = ContextCompat.getColor(context, R.color.crop_path_selector_color)

    init {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mStrokeWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        mPaint.color = if (isSelected) {
            mSelectedColor
        } else {
            mNormalColor
        }
        canvas?.drawPath(mPath, mPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        var scale = 0f//scale between origin path and current size
        // Must be read before computeBounds fills mRectF: only an empty mRectF, as at start or
        // after setPath, lets the matrix below run, so later measures don't scale the path again.
        val firstComputed = mRectF.isEmpty
        mPath.computeBounds(mRectF, false)
        var contentWidth = widthSize
        // A zero size on one axis falls back to the path's own extent plus the margin.
        if (widthSize == 0) {
            contentWidth = mRectF.width().toInt() + mSpaceSize
        }
        var contentHeight = heightSize
        if (heightSize == 0) {
            contentHeight = mRectF.height().toInt() + mSpaceSize
        }
        if (widthSize == 0 && heightSize == 0) {
            scale = 0f
        } else if (widthSize == 0 || heightSize == 0) {
            //只可能是一个为零
            scale = if (widthSize == 0) {
                (contentHeight - mSpaceSize) / mRectF.height()
            } else {
                (contentWidth - mSpaceSize) / mRectF.width()
            }
        } else {
            // With both sides known, the smaller ratio keeps the whole path inside. Example:
            // 100x100 content, margin 8 and bounds 46x184 give min(2, 0.5) = 0.5.
            scale = Math.min((contentWidth - mSpaceSize) / mRectF.width(), (contentHeight - mSpaceSize) / mRectF.height())
        }
        if (firstComputed) {
            mMatrix.reset()
            if (scale > 0) {
                mMatrix.postScale(scale, scale)
            }
            // Shifts the scaled path by half the margin, less one pixel, away from the top-left
            // edge.
            mMatrix.postTranslate(mSpaceSize / 2f - 1f, mSpaceSize / 2f - 1f)
            mPath.transform(mMatrix)
        }

        val width = if (widthSize != 0) {
            widthSize
        } else if (scale > 0) {
            // mRectF still holds the bounds from before the transform, so the size is scaled here:
            // a path 40 wide at scale 2 with margin 8 measures 88.
            mRectF.width().toInt() * scale + mSpaceSize
        } else {
            mRectF.width().toInt() + mSpaceSize
        }
        val height = if (heightSize != 0) {
            heightSize
        } else if (scale > 0) {
            mRectF.height().toInt() * scale + mSpaceSize
        } else {
            mRectF.height().toInt() + mSpaceSize
        }
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width.toInt() + paddingLeft + paddingRight, widthMode),
            MeasureSpec.makeMeasureSpec(height.toInt() + paddingTop + paddingBottom, heightMode),
        )
    }

    /**
     * Clearing mRectF makes the next onMeasure scale and shift the new path; the layout request
     * makes that measure happen on a view that is already laid out.
     */
    fun setPath(path: Path) {
        mPath.reset()
        mRectF.setEmpty()
        mPath.set(path)
        requestLayout()
        postInvalidate()
    }

}
