/*
 * Draws one aspect-ratio choice as a small tile: a title centred in the view plus a shape chosen
 * by the title given to setAspectRatio. setAspectRatio stores the ratio, title and draw mode and
 * recomputes aspectRatioRect. onSizeChanged recomputes the rect again once the view has a size.
 * onDraw combines that rect, the measured title bounds and the selected state, reusing one Paint
 * for text and shapes. setPathEffect and enableRectCap only change state read by later draws.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ui.diy.crop.AspectRatio
import java.util.Locale

class AspectRatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val aspectRatioRectTextGap =
        resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_text_gap)
    private val aspectRatioRectThickness =
        resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_rect_thickness)
    /**
     * Half of this size is added to the inset in calculateAspectRatioRect, so caps centred on the
     * rect's corners stay inside the view.
     */
    private val aspectRatioRectCapSize =
        resources.getDimensionPixelSize(R.dimen.crop_aspect_ratio_rect_cap_size)

    /**
     * 1 draws the Free pattern, 2 the Origin pattern, any other value the ratio rectangle; only
     * setAspectRatio changes it, so a new view draws a 1:1 rectangle.
     */
    private var customDrawMode = -1
    private var rectCapEnabled = false

    private val rectStrokeColor: Int =
        ContextCompat.getColor(context, R.color.crop_aspect_ratio_rect_color)

    private val fillColor: Int = ContextCompat.getColor(context, R.color.crop_aspect_ratio_fill_color)

    private var viewWidth = 0
    private var viewHeight = 0

    private val aspectRatioRect = Rect()
    private val textBoundsRect = Rect()

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var aspectRatioX = 1
    private var aspectRatioY = 1

    private var aspectRatioTitle = String.format(Locale.US, "%d:%d", aspectRatioX, aspectRatioY)
    private var aspectRatioReportContent: String = "Origin"
    val reportContent: String
        get() = aspectRatioReportContent

    /**
     * Width over height, e.g. 16:9 gives about 1.78; 0 when either side is not positive, which
     * calculateAspectRatioRect treats as filling the whole view.
     */
    val aspectRatio: Float
        get() {
            return if (aspectRatioX > 0 && aspectRatioY > 0) {
                aspectRatioX / aspectRatioY.toFloat()
            } else 0F
        }

    private var centerX = 0
    private var centerY = 0

    init {
        paint.textSize =
            resources.getDimensionPixelSize(R.dimen.ucrop_aspect_ratio_text_size).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL

        // Selected tiles use the fill colour for the title and for the shapes drawn after it; only
        // the caps switch back to the stroke colour.
        paint.color = if (isSelected) fillColor else rectStrokeColor
        paint.strokeWidth = 0f
        paint.getTextBounds(aspectRatioTitle, 0, aspectRatioTitle.length, textBoundsRect)
        // Text bounds are relative to the baseline origin, so subtracting left and bottom centres
        // the glyph box: with height 100 and bounds top -20, bottom 4, the baseline lands at 58
        // and the box spans 38 to 62.
        val textX = (viewWidth - textBoundsRect.width()) / 2.0f - textBoundsRect.left
        val textY = (viewHeight + textBoundsRect.height()) / 2.0f - textBoundsRect.bottom
        canvas.drawText(aspectRatioTitle, textX, textY, paint)
        // Moves the bounds into view coordinates so the contains check and clip regions below
        // compare with aspectRatioRect.
        textBoundsRect.offset(textX.toInt(), textY.toInt())

        when (customDrawMode) {
            1 -> { //custom ratio free
                paint.strokeWidth = aspectRatioRectThickness.toFloat()
                val strokeCenter = aspectRatioRectThickness / 2f
                val width = width.toFloat()
                val height = height.toFloat()
                // Thirds of the width also mark positions along the height: each corner gets two
                // edge segments one third long, and four diagonals run from the corners toward the
                // inner third points.
                val widthThird = width / 3
                canvas.drawLine(0f, strokeCenter, widthThird, strokeCenter, paint)
                canvas.drawLine(strokeCenter, 0f, strokeCenter, widthThird, paint)
                canvas.drawLine(strokeCenter, widthThird * 2, strokeCenter, height, paint)
                canvas.drawLine(0f, height - strokeCenter, widthThird, height - strokeCenter, paint)
                canvas.drawLine(
                    widthThird * 2,
                    height - strokeCenter, width, height - strokeCenter, paint
                )
                canvas.drawLine(
                    width - strokeCenter, height,
                    width - strokeCenter, widthThird * 2, paint
                )
                canvas.drawLine(
                    width - strokeCenter, 0f,
                    width - strokeCenter, widthThird, paint
                )
                canvas.drawLine(widthThird * 2, strokeCenter, width, strokeCenter, paint)
                canvas.drawLine(0f, 0f, widthThird, widthThird, paint)
                canvas.drawLine(0f, height, widthThird, widthThird * 2, paint)
                canvas.drawLine(width, height, widthThird * 2, widthThird * 2, paint)
                canvas.drawLine(width, 0f, widthThird * 2, widthThird, paint)
            }

            2 -> { //custom ratio origin
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = aspectRatioRectThickness.toFloat()

                val strokeCenter = aspectRatioRectThickness / 2f
                val width = width.toFloat()
                val height = height.toFloat()
                // Inset by half the stroke so the whole stroke stays inside the view; the two
                // diagonals run from the top-left and bottom-right corners toward the inner third
                // points.
                canvas.drawRect(strokeCenter, strokeCenter, width - strokeCenter, height - strokeCenter, paint)

                val lineThird = (width / 3).toDouble()
                canvas.drawLine(0f, 0f, lineThird.toFloat(), lineThird.toFloat(), paint)
                canvas.drawLine(width, height, (2 * lineThird).toFloat(), (2 * lineThird).toFloat(), paint)
            }

            else -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = aspectRatioRectThickness.toFloat()

                // When the title lies inside the rect the outline is drawn whole; otherwise it is
                // drawn only through two clips, above the text from the left edge to the text's
                // right, and below it from the text's left to the right edge, each a text gap
                // away, so the outline breaks around the title.
                if (aspectRatioRect.contains(textBoundsRect)) {
                    canvas.drawRect(aspectRatioRect, paint)
                } else {
                    canvas.save()
                    canvas.clipRect(0, 0, textBoundsRect.right, textBoundsRect.top - aspectRatioRectTextGap)
                    canvas.drawRect(aspectRatioRect, paint)
                    canvas.restore()
                    canvas.save()
                    canvas.clipRect(
                        textBoundsRect.left, textBoundsRect.bottom + aspectRatioRectTextGap,
                        viewWidth, viewHeight
                    )
                    canvas.drawRect(aspectRatioRect, paint)
                    canvas.restore()
                }

                // Filled squares of the cap size centred on each corner, always in the stroke
                // colour whatever the selection.
                if (rectCapEnabled) {
                    paint.style = Paint.Style.FILL
                    paint.color = rectStrokeColor
                    paint.strokeWidth = 0f

                    val left = aspectRatioRect.left.toFloat()
                    val top = aspectRatioRect.top.toFloat()
                    val right = aspectRatioRect.right.toFloat()
                    val bottom = aspectRatioRect.bottom.toFloat()

                    val capSize = aspectRatioRectCapSize.toFloat() / 2f
                    // left-top
                    canvas.drawRect(left - capSize, top - capSize, left + capSize, top + capSize, paint)
                    // right-top
                    canvas.drawRect(right - capSize, top - capSize, right + capSize, top + capSize, paint)
                    // left-bottom
                    canvas.drawRect(left - capSize, bottom - capSize, left + capSize, bottom + capSize, paint)
                    // right-bottom
                    canvas.drawRect(right - capSize, bottom - capSize, right + capSize, bottom + capSize, paint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = (w / 2).toFloat().toInt()
        centerY = (h / 2).toFloat().toInt()
        calculateAspectRatioRect()
    }

    /**
     * Fits the largest rect of the current ratio around the view centre, then shrinks it by half
     * the stroke plus half the cap: a 200x100 view at 1:1 keeps height 100, giving 50,0,150,100
     * before the inset.
     */
    fun calculateAspectRatioRect() {
        val aspectRatio = aspectRatio
        val width: Int
        val height: Int
        if (aspectRatio == 0f) {
            width = viewWidth
            height = viewHeight
        } else {
            var availableWidth = viewWidth
            var availableHeight = viewHeight

            // A view wider than the ratio keeps its full height and narrows the width; otherwise
            // it keeps the width and shortens the height.
            if (availableWidth / availableHeight.toFloat() > aspectRatio) {
                availableWidth = (availableHeight.toFloat() * aspectRatio).toInt()
            } else {
                availableHeight = (availableWidth.toFloat() / aspectRatio).toInt()
            }

            width = availableWidth
            height = availableHeight
        }

        val offset = aspectRatioRectThickness / 2
        val capOffset = aspectRatioRectCapSize / 2
        val widthOffset = width / 2
        val heightOffset = height / 2

        aspectRatioRect[centerX - widthOffset, centerY - heightOffset, centerX + widthOffset] = centerY + heightOffset
        aspectRatioRect.inset(offset + capOffset, offset + capOffset)
    }

    /**
     * Only the titles Free and Origin pick a special pattern; any other title, null included,
     * shows the numeric X:Y form, while reportContent keeps the given title whenever it is not
     * null.
     */
    fun setAspectRatio(aspectRatio: AspectRatio) {
        aspectRatioX = aspectRatio.aspectRatioX
        aspectRatioY = aspectRatio.aspectRatioY
        this.aspectRatioTitle = when (aspectRatio.aspectRatioTitle) {
            "Free" -> {
                customDrawMode = 1
                "Free"
            }
            "Origin" -> {
                customDrawMode = 2
                "Origin"
            }
            else -> {
                customDrawMode = -1
                String.format(Locale.US, "%d:%d", aspectRatioX, aspectRatioY)
            }
        }
        aspectRatioReportContent = aspectRatio.aspectRatioTitle
            ?: String.format(Locale.US, "%d:%d", aspectRatioX, aspectRatioY)

        // May run before layout, as onSizeChanged recomputes the rect with the real size;
        // postInvalidate requests the redraw from any thread.
        calculateAspectRatioRect()
        postInvalidate()
    }

    /**
     * Goes on the shared paint, so it reaches the lines and outlines of every mode.
     */
    fun setPathEffect(pathEffect: PathEffect) {
        paint.pathEffect = pathEffect
    }

    /**
     * Read only in the ratio-rectangle branch, and nothing is invalidated here, so it shows on the
     * next draw.
     */
    fun enableRectCap(enable: Boolean) {
        rectCapEnabled = enable
    }

    companion object
}
