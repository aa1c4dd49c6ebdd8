/*
 * Draws a horizontal ruler of tick lines that slides as the user drags across it and reports the
 * drag to a ScrollingListener. Move events add to totalScrollDistance, clamped to plus or minus
 * maxScrollDistance, and onDraw derives the tick offsets, edge fades and background gradient from
 * that value. maxScrollDistance comes from the width in onSizeChanged, so a percent passed to
 * setScrollPercent before layout is stored and applied there.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R
import kotlin.math.abs

class HorizontalProgressWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private var scrollingListener: ScrollingListener? = null

    private var totalScrollDistance = 0f
    private var maxScrollDistance = 0f

    private var lastTouchedPosition = 0f

    private var scrollStarted = false

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    private var centerX = 0f
    private var centerY = 0f

    private var progressLineWidth: Int = resources
        .getDimensionPixelSize(R.dimen.ucrop_width_horizontal_wheel_progress_line)
    private var progressLineHeight: Int = resources
        .getDimensionPixelSize(R.dimen.ucrop_height_horizontal_wheel_progress_line)

    private var progressMiddleLineWidth: Float = resources
        .getDimensionPixelSize(R.dimen.ucrop_width_middle_wheel_progress_line).toFloat()
    private var progressMiddleLineHeight: Int = resources
        .getDimensionPixelSize(R.dimen.ucrop_height_middle_wheel_progress_line)

    private var progressLineMargin = resources
        .getDimensionPixelSize(R.dimen.ucrop_margin_horizontal_wheel_progress_line)

    private var wheelLineColor: Int =
        ContextCompat.getColor(context, R.color.crop_color_progress_wheel_line)
    private var centerWheelLineColor =
        ContextCompat.getColor(context, R.color.crop_color_progress_wheel_center_line)
    private var midWheelLineColor =
        ContextCompat.getColor(context, R.color.crop_color_progress_wheel_mid_line)

    private var centerWheelBgEdgeColor =
        ContextCompat.getColor(context, R.color.crop_color_progress_wheel_bg_edge)
    private var centerWheelBgCenterColor =
        ContextCompat.getColor(context, R.color.crop_color_progress_wheel_bg_center)

    private var forceScrollPercent = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // an odd number of wheel lines keeps one line in the middle
        val lineCount = (contentWidth + progressLineMargin) /
                (progressLineWidth + progressLineMargin)
        // Example: 300 px of content, 2 px lines and 10 px margins fit 310 / 12 = 25 lines; an
        // even count drops one. bounceDrawSize, 6 here, is how many lines fade at each end.
        val wheelCount = if (lineCount % 2 == 0) lineCount - 1 else lineCount
        val bounceDrawSize = wheelCount / 4
        // Centres the run of lines in the content, adding one line width because x is a stroke
        // centre, then shifts it by the scroll modulo the spacing, which keeps the sign of the
        // scroll; in the example firstWheelX is paddingLeft + 6 at scroll 0.
        val firstWheelX = paddingLeft +
                (contentWidth -
                        ((wheelCount - 1) * progressLineMargin +
                                wheelCount * progressLineWidth) + progressLineWidth
                    ) /
                2f +
                totalScrollDistance %
                (progressLineWidth + progressLineMargin)

        // 0-1
        val scaleCenterPercent = ((progressLineWidth + progressLineMargin) *
                bounceDrawSize +
                firstWheelX) / width.toFloat()
        // Edge colour at both ends, centre colour between the first unfaded line and its mirror:
        // 78 / 300 = 0.26 to 0.74 in the example with no padding. It is rebuilt each frame because
        // that position follows the scroll.
        paint.shader = LinearGradient(
            0f,
            height / 2f,
            width.toFloat(),
            height / 2f,
            intArrayOf(
                centerWheelBgEdgeColor,
                centerWheelBgCenterColor,
                centerWheelBgCenterColor,
                centerWheelBgEdgeColor
            ),
            floatArrayOf(
                0f,
                scaleCenterPercent,
                1 - scaleCenterPercent,
                1f
            ),
            Shader.TileMode.REPEAT
        )
        paint.style = Paint.Style.FILL
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        paint.shader = null

        //draw the wheel lines, fading out towards both edges
        val topLineY = centerY - progressLineHeight / 2
        val bottomLineY = centerY + progressLineHeight / 2

        if (wheelCount > 0) {
            var i = 0
            // Post-increment makes i run 1..wheelCount in the body, so i - 1 is the zero-based
            // line index.
            while (i++ < wheelCount) {
                val x = firstWheelX.toFloat() + (progressLineWidth + progressLineMargin) * (i - 1)
                // The line within one margin of the centre after removing the total scroll gets
                // the centre colour; at scroll 0 in the example that is index 12 at x 150.
                if (abs(x - totalScrollDistance - centerX) < progressLineMargin) {
                    paint.color = centerWheelLineColor
                } else {
                    paint.color = wheelLineColor
                }
                // Set after the colour, since assigning a colour replaces alpha. With 6 fading
                // lines, index 0 and index 24 get 255 / 7, about 36, and index 5 gets 218.
                paint.alpha = if (i - 1 < bounceDrawSize) {
                    (i / (bounceDrawSize + 1f) * 255).toInt()
                } else if (i - 1 > wheelCount - bounceDrawSize - 1) {
                    ((wheelCount - (i - 1)) / (bounceDrawSize + 1f) * 255).toInt()
                } else {
                    255
                }
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = progressLineWidth.toFloat()
                canvas.drawLine(x, topLineY, x, bottomLineY, paint)
            }
        }

        //draw the center mid-wheel line
        paint.color = midWheelLineColor
        // The colour set just above also clears the fade alpha; this middle line stays fixed at
        // the centre.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = progressMiddleLineWidth
        val x = centerX
        val yStart = centerY - progressMiddleLineHeight / 2
        val yEnd = centerY + progressMiddleLineHeight / 2
        canvas.drawLine(x, yStart, x, yEnd, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        contentWidth = w - paddingLeft - paddingRight
        contentHeight = h - paddingTop - paddingBottom

        centerX = contentWidth / 2f + paddingLeft
        centerY = contentHeight / 2f + paddingTop
        // E.g. 148 for 300 px with 2 px lines. The position is then rebuilt from
        // forceScrollPercent, so a resize replaces any dragged distance with the last percent set,
        // 74 for 0.5.
        maxScrollDistance = centerX - progressLineWidth
        totalScrollDistance = forceScrollPercent * maxScrollDistance
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchedPosition = event.x
            MotionEvent.ACTION_MOVE -> {
                var distance = event.x - lastTouchedPosition
                if (distance == 0f || abs(totalScrollDistance) > maxScrollDistance) return true

                if (!scrollStarted) {
                    scrollStarted = true
                    scrollingListener?.onScrollStart()
                }
                // Keeps the total within plus or minus the limit: at 140 with a limit of 148, a 20
                // px move is cut to 8.
                if (totalScrollDistance + distance > maxScrollDistance) {
                    distance = maxScrollDistance - totalScrollDistance
                } else if (totalScrollDistance + distance < -maxScrollDistance) {

                    distance = -maxScrollDistance - totalScrollDistance
                }
                totalScrollDistance += distance
                // Updated even when the step was clamped, so finger travel past the end is
                // dropped, not stored.
                lastTouchedPosition = event.x
                scrollingListener?.onScroll(
                    distance,
                    totalScrollDistance,
                    maxScrollDistance
                )

                postInvalidate()
            }

            // Fires on every up, also after a tap with no move and so no onScrollStart.
            MotionEvent.ACTION_UP -> {
                scrollStarted = false
                scrollingListener?.onScrollEnd()
            }
            else -> { }
        }
        // Consuming every event, the down included, keeps the rest of the gesture coming to this
        // view.
        return true
    }

    /**
     * Values outside -1..1 are ignored. Before layout maxScrollDistance is 0, so only the percent
     * is stored; the listener is never called from here.
     */
    fun setScrollPercent(@FloatRange( from = -1.0, to = 1.0) percent: Float) {
        if (percent < -1 || percent > 1) return

        forceScrollPercent = percent
        if (maxScrollDistance > 0) {
            totalScrollDistance = maxScrollDistance * percent
            invalidate()
        }
    }

    fun setScrollingListener(listener: ScrollingListener) {
        scrollingListener = listener
    }

    /**
     * onScrollStart precedes the first non-zero move of a gesture, onScroll follows each move with
     * the clamped delta, and onScrollEnd comes on finger up.
     */
    interface ScrollingListener {

        fun onScroll(delta: Float, totalDistance: Float, maxDistance: Float)
        fun onScrollStart()
        fun onScrollEnd()
    }
}
