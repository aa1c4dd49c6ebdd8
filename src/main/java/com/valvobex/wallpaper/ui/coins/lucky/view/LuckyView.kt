/*
 * Draws a spinning prize wheel of pie slices, with an icon and a curved title per slice taken from
 * luckyList. Everything turns on initArcAngle, the rotation in degrees. Drag and fling gestures
 * (through OverScroller and computeScroll) and the startLucky animation write it and then request
 * a redraw. onDraw reads it, and queryPosition turns it into a slice index. refreshLuckyConfig
 * must run after luckyList is filled: it sets the slice geometry and enables touch. When a spin's
 * animation ends, onLuckyEnd receives the index from queryPosition.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.OverScroller
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.valvobex.util.getDp
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight
import com.valvobex.util.sp
import com.valvobex.wallpaper.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class LuckyView @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleResId: Int = 0
) : View(mContext, attributeSet, defStyleResId) {
    /**
     * Number of slices; stays 10 until refreshLuckyConfig sets it to luckyList.size.
     */
    private var partCount = 10
    /**
     * Holds the canvas from the latest onDraw; it is only meaningful while drawing.
     */
    private lateinit var canvas: Canvas
    private var arcRadius = 0
    /**
     * Current rotation in degrees; setRotate, the spin animation and queryPosition keep it in
     * 0..359.
     */
    private var initArcAngle = 0
    /**
     * Integer degrees per slice, truncated: 7 slices give 360/7 = 51.43 → 51, so the slices
     * together cover 357°.
     */
    private var sweepAngle = 0
    private var halfSweepAngle = 0
    private val arcRectF = RectF()
    private val arcColorArray: List<Int> by lazy {
        // Color.parseColor throws IllegalArgumentException on a malformed entry, on first use in
        // onDraw.
        mContext.resources.getStringArray(R.array.lucky_part_colors).map { Color.parseColor(it) }
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var coinBitmap: Bitmap? = null
    private var rightBitmap: Bitmap? = null
    /**
     * Subtracted from the smaller screen dimension in onMeasure.
     */
    private var marginScreenEdgeSize: Int = 0
    private val gestureDetector = GestureDetectorCompat(mContext, LuckyGestureImpl())
    var onLuckyEnd: ((Int) -> Unit)? = null
    private val overScroller = OverScroller(mContext)
    /**
     * Gates gesture handling; refreshLuckyConfig switches it on.
     */
    var isTouchEnabled = false

    init {
        val typedArray = mContext.obtainStyledAttributes(this.attributeSet, R.styleable.LuckyView)
        val textColor = typedArray.getColor(R.styleable.LuckyView_textColor, Color.WHITE)
        val textSize = typedArray.getDimensionPixelSize(
            R.styleable.LuckyView_textSize,
            14.sp.toInt()
        ).toFloat()
        val center = typedArray.getDimensionPixelSize(
            R.styleable.LuckyView_marginScreenEdge,
            getDp(50).toInt()
        )
        val coin = typedArray.getDrawable(R.styleable.LuckyView_wheelCenterIcon)
        val right = typedArray.getDrawable(R.styleable.LuckyView_wheelRightIcon)
        typedArray.recycle()

        marginScreenEdgeSize = center
        coinBitmap = coin?.toBitmap()
        rightBitmap = right?.toBitmap()

        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isFakeBoldText = true
        textPaint.letterSpacing = 0.23f

        // Because the detector's default onDown returns false, ACTION_DOWN falls through to
        // super.onTouchEvent, which returns true only for a clickable view; that keeps later move
        // events coming to the detector.
        isClickable = true
    }

    override fun computeScroll() {
        // A fling runs on the scroller's Y axis, starting at initArcAngle, so currY is an angle.
        // setRotate's redraw calls computeScroll again each frame until the fling ends.
        if (overScroller.computeScrollOffset()) {
            setRotate(overScroller.currY)
        }
        super.computeScroll()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        canvas = c
        if (luckyList.isEmpty()) {
            return
        }
        val dw = width - paddingLeft - paddingRight
        val dh = height - paddingTop - paddingBottom
        arcRadius = min(dw, dh) / 2

        arcRectF.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(), dw.toFloat(), dh.toFloat()
        )
        // Slice k spans initArcAngle ± half a slice plus k·sweepAngle, using Canvas angles (0° at
        // 3 o'clock, clockwise).
        var angle = initArcAngle - halfSweepAngle
        // Colors restart every half wheel: with 8 slices the colors used are 0,1,2,3,0,1,2,3.
        val space = partCount / 2
        var j = 0
        var i = 0
        while (i++ < partCount) {
            if (j == space) {
                j = 0
            }
            arcPaint.color = arcColorArray.getOrElse(j++) { Color.WHITE }
            canvas.drawArc(
                arcRectF,
                angle.toFloat(), sweepAngle.toFloat(),
                true, arcPaint
            )
            angle += sweepAngle
        }

        val centerX = width / 2
        val centerY = height / 2
        // With radius 500 px, icon centers sit 400 px from the middle and each icon is 100 px
        // square.
        val iconMargin = arcRadius / 5
        val iconR = (iconMargin / 2)
        val iconDistance = 4 * arcRadius / 5
        val iconRectF = RectF()
        var i1 = 0
        // Each loop steps initArcAngle by sweepAngle per slice; the starting rotation is restored
        // after each loop.
        val startArcAngle = initArcAngle
        while (i1++ < partCount) {
            // Item k's icon goes at initArcAngle + (k+1)·sweepAngle, the middle of slice k+1. Item
            // k's title is drawn on that same slice.
            val iconAngle = Math.toRadians((initArcAngle + sweepAngle).toDouble())
            val iconCenterX = (centerX + iconDistance * cos(iconAngle)).toFloat()
            val iconCenterY = (centerY + iconDistance * sin(iconAngle)).toFloat()
            iconRectF.set(
                iconCenterX - iconR,
                iconCenterY - iconR,
                iconCenterX + iconR,
                iconCenterY + iconR
            )
            // States 1 and 2 show the "right" icon, everything else the coin icon
            val lucky = luckyList.getOrNull(i1 - 1)
            val iconBitmap: Bitmap? = if (lucky != null && (lucky.state == 1 || lucky.state == 2)) {
                rightBitmap
            } else {
                coinBitmap
            }
            iconBitmap?.let { canvas.drawBitmap(it, null, iconRectF, null) }

            initArcAngle += sweepAngle
        }

        initArcAngle = startArcAngle
        // textR is the diameter, so textR·π/partCount is the arc length of one slice along the
        // rim.
        val textR = arcRadius * 2
        val textPath = Path()
        // Positive vOffset moves text right of the clockwise path, that is inward from the rim, by
        // 2/5 of the radius.
        val hTextPathV = (textR / 5).toFloat()
        var i2 = 0
        while (i2++ < partCount) {
            val text = luckyList.getOrNull(i2 - 1)?.run {
                if (this.state == 1) "" else title
            } ?: ""
            val textLength = textPaint.measureText(text)
            textPath.reset()
            textPath.addArc(
                arcRectF,
                (initArcAngle + halfSweepAngle).toFloat(),
                sweepAngle.toFloat()
            )
            // Centers the title in its slice: radius 300 and 10 slices give 600π/10/2 ≈ 94.2; with
            // a 60 px title the offset is 64.2.
            val h = (textR * PI / partCount / 2 - textLength / 2).toFloat()
            canvas.drawTextOnPath(text, textPath, h, hTextPathV, textPaint)
            initArcAngle += sweepAngle
        }
        initArcAngle = startArcAngle

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs; the view is always a square. For example, a 1080×2340 screen
        // with a 150 px margin gives 930×930.
        val w = min(getScreenWidth(), screenHeight(mContext)) - marginScreenEdgeSize
        setMeasuredDimension(w, w)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isTouchEnabled && gestureDetector.onTouchEvent(event)) {
            // Keeps a scrolling parent from taking over the gesture once a drag or fling is
            // consumed.
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else {
            super.onTouchEvent(event)
        }

    }

    inner class LuckyGestureImpl : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent, velocityX: Float,
            velocityY: Float
        ): Boolean {
            if (!isTouchEnabled) {
                return false
            }

            val centerX = (left + right) * 0.5f
            val centerY = (top + bottom) * 0.5f
            val velocity = vectorToScalarScroll(velocityX, velocityY, e2.x - centerX, e2.y - centerY)
            overScroller.abortAnimation()
            // The signed fling speed, quartered, is used as a velocity in degrees. The Y range is
            // unbounded and the X range is fixed at 0.
            overScroller.fling(
                0, initArcAngle, 0, (velocity.toInt() / 4f).toInt(), 0, 0,
                Int.MIN_VALUE, Int.MAX_VALUE
            )
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent, distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (!isTouchEnabled) {
                return false
            }

            val halfX = (left + right) * 0.5f
            val halfY = (top + bottom) * 0.5f
            val dx = e2.x - halfX
            val dy = e2.y - halfY
            val velocity: Float = vectorToScalarScroll(distanceX, distanceY, dx, dy)
            // Gesture distances are previous minus current, so a scalar of 40 turns the wheel back
            // by 10°.
            val value = (initArcAngle - velocity.toInt() / 4f).toInt()
            setRotate(value)

            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return false
        }
    }

    /**
     * Turns a movement vector (dx, dy) at position (x, y) relative to the center
     * into a signed scalar: its length, signed by the rotation direction.
     */
    private fun vectorToScalarScroll(dx: Float, dy: Float, x: Float, y: Float): Float {
        val length = sqrt(dy * dy + dx * dx)
        // The sign of the cross product x·dy − y·dx says which way the motion turns. With y
        // pointing down, a point right of center moving down gives a positive value, which is
        // clockwise on screen.
        return sign(x * dy + -y * dx) * length
    }

    fun queryPosition(): Int {
        // Writes the normalized angle back into initArcAngle. Divides by sweepAngle, so it needs
        // refreshLuckyConfig first.
        initArcAngle = (initArcAngle % 360 + 360) % 360
        val delta = initArcAngle / sweepAngle
        // With 10 slices of 36°: angle 18 → delta 0 → adjust 5 → returns 6; angle 198 → delta 5 →
        // adjust 0 → returns 1; angle 216 → delta 6 → adjust 9 → returns 0.
        val adjust = if (delta in 0..partCount / 2) {
            partCount / 2 - delta
        } else {
            partCount / 2 + (partCount - delta)
        }
        return if (adjust == partCount - 1) 0 else adjust + 1
    }

    fun setRotate(rotation: Int) {
        // Maps any integer into 0..359, for example −30 → 330; the redraw happens on the next
        // animation frame.
        initArcAngle = (rotation % 360 + 360) % 360
        ViewCompat.postInvalidateOnAnimation(this)
    }

    fun refreshLuckyConfig() {
        partCount = luckyList.size
        // With an empty list, 360f/0 is Infinity, and toInt gives Int.MAX_VALUE; onDraw then
        // returns early.
        sweepAngle = (360f / partCount).toInt()
        // Starts the wheel one slice along, so slice centers fall on multiples of sweepAngle.
        initArcAngle = sweepAngle
        halfSweepAngle = sweepAngle / 2
        isTouchEnabled = true
        invalidate()
    }

    fun startLucky(pos: Int) {
        val destCount: Int
        // A negative pos spins four turns plus a random 0..359°. Otherwise the spin moves forward
        // far enough to bring pos under the pointer.
        val degree = if (pos < 0) {
            destCount = 4
            (Math.random() * 360).toInt()
        } else {
            val originalPos = queryPosition()
            when {
                pos > originalPos -> {
                    destCount = 3
                    360 - (pos - originalPos) * sweepAngle
                }

                pos < originalPos -> {
                    destCount = 4
                    (originalPos - pos) * sweepAngle
                }

                else -> {
                    destCount = 4
                    0
                }
            }
        }

        // Example with 10 slices: from angle 18, originalPos is 6. For pos 8, destCount is 3 and
        // degree is 288, so degreeTo is 1368. Duration is (288/360 + 3)·500 = 1500 ms, using
        // integer division.
        val degreeTo = destCount * 360 + degree
        val duration = (degree / 360 + destCount) * 500L
        val fromDegree = initArcAngle
        val formatToDegree = fromDegree + degreeTo
        // Snaps the end to a slice multiple plus half a slice. In the example 18 + 1368 = 1386,
        // and 1386 % 360 % 36 = 18, so toDegree stays 1386 (306°), where queryPosition returns 8.
        val toDegree = formatToDegree - (formatToDegree % 360) % sweepAngle + halfSweepAngle
        val anime = ValueAnimator.ofInt(fromDegree, toDegree)
        anime.interpolator = AccelerateDecelerateInterpolator()
        anime.duration = duration
        anime.addUpdateListener {
            // Animated values grow past 360, so each one is wrapped into 0..359 before being
            // stored.
            val value = (it.animatedValue as Int) % 360
            val value2 = (value + 360) % 360
            initArcAngle = value2
            ViewCompat.postInvalidateOnAnimation(this@LuckyView)
        }
        anime.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The reported index comes from the final rotation, not from the pos that was
                // requested.
                val position = queryPosition()
                onLuckyEnd?.invoke(position)
            }
        })
        anime.start()
    }
}
