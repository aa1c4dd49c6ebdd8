/*
 * Lays out a square lucky-wheel container and draws a ring of alternating enabled and disabled
 * circle bitmaps around its LuckyView child. It also passes prize data and spin commands on to
 * that child. refreshLucky fills the shared top-level luckyList and then asks LuckyView to reload,
 * and spin results come back through onLuckyEnd to luckyStateListener. start and stop drive timed
 * ring updates by sending and removing message 11 on animeHandler, and isCurrentRight decides
 * which bitmap the ring begins with.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.valvobex.util.getDp
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.coin.Lucky
import com.valvobex.wallpaper.data.model.coin.clearHistoryBrevityState
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LuckyLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleResId: Int = 0
) : FrameLayout(mContext, attributeSet, defStyleResId) {

    private val bitmapRect = RectF()

    private lateinit var canvas: Canvas

    private var centerX = 0

    private var centerY = 0

    /**
     * Not thread-safe, so first access must be on the UI thread, which holds for onDraw.
     */
    private val circlePair by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.ic_lucky_circle_enabled) to
                BitmapFactory.decodeResource(resources, R.drawable.ic_lucky_circle_disabled)
    }

    internal var isCurrentRight = false

    /**
     * Resolved on first use, so it must not be read before the child views are added, or
     * getChildLuckyView throws.
     */
    private val luckyView: LuckyView by lazy(LazyThreadSafetyMode.NONE) { getChildLuckyView() }

    private var marginEdgeSize = 0

    var luckyStateListener: OnLuckyStateListener? = null

    private var rightRadius = 0

    private var roundLuckySize = 0

    private var circleEnabledSize = 0

    private var circleDisabledSize = 0

    internal val animeHandler: Handler

    private fun getChildLuckyView(): LuckyView {
        // Returns the first LuckyView child, even if there are several.
        repeat(childCount) { index ->
            val child = getChildAt(index)
            if (child is LuckyView) {
                return child
            }
        }
        throw Resources.NotFoundException("Not LuckyView")
    }

    init {
        val typeArr =
            mContext.obtainStyledAttributes(attributeSet, R.styleable.LuckyLayout)
        marginEdgeSize = typeArr.getDimensionPixelSize(
            R.styleable.LuckyLayout_marginEdgeSize,
            getDp(7).toInt()
        )

        roundLuckySize = typeArr.getDimensionPixelSize(
            R.styleable.LuckyLayout_roundLuckySize,
            getDp(40).toInt()
        )

        circleEnabledSize = typeArr.getDimensionPixelSize(
            R.styleable.LuckyLayout_circleEnabledSize,
            getDp(20).toInt()
        )

        circleDisabledSize = typeArr.getDimensionPixelSize(
            R.styleable.LuckyLayout_circleDisabledSize,
            getDp(12).toInt()
        )

        typeArr.recycle()
        // FrameLayout skips onDraw unless this is cleared, and the ring would not be drawn.
        setWillNotDraw(false)
        animeHandler = Handler(Looper.getMainLooper(), LuckyLayoutHandlerCallback(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every pending message, including message 11 from start, so the callback does not
        // run while detached.
        animeHandler.removeCallbacksAndMessages(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom
        centerX = width / 2
        centerY = height / 2
        val shortSize = width - roundLuckySize * 2
        val longSize = height - roundLuckySize * 2
        // For a 400×400 content area and roundLuckySize 40, this is min(320, 320) / 2 = 160.
        val radius = min(shortSize, longSize) / 2
        rightRadius = radius
        var rightState = isCurrentRight
        // Draws the ring of lights, alternating enabled and disabled circles
        (0..360 step 36).forEach {
            val piAngle = it * Math.PI / 180
            // At angle 0 the circle sits directly below the centre, since sin gives 0 and cos
            // gives 1.
            val x = (centerX + radius * sin(piAngle)).toFloat()
            val y = (centerY + radius * cos(piAngle)).toFloat()
            val size = if (rightState) circleEnabledSize else circleDisabledSize
            val bitmap = if (rightState) circlePair.first else circlePair.second
            // size is a half-width, so each bitmap is drawn 2 × size pixels across.
            bitmapRect.set(
                x - size,
                y - size,
                x + size,
                y + size
            )
            this.canvas.drawBitmap(bitmap, null, bitmapRect, null)
            rightState = !rightState
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the measure specs and always makes the view a square sized by the screen. For
        // example, a 1080-pixel width with a 21-pixel margin gives 1059.
        val minParentSize = min(getScreenWidth(), screenHeight(mContext))
        val size = minParentSize - marginEdgeSize
        setMeasuredDimension(size, size)
    }

    fun refreshLucky(lucks: List<Lucky>) {
        // The list is top-level, so every LuckyLayout shares it, and this call replaces its
        // contents.
        luckyList.clear()
        luckyList.addAll(lucks)
        luckyView.onLuckyEnd = {
            luckyStateListener?.luckyComplete(it)
        }
        luckyView.refreshLuckyConfig()
    }

    fun refreshTargetLucky(position: Int) {
        // An out-of-range position is ignored because getOrNull returns null.
        luckyList.getOrNull(position)?.state = 2
        luckyView.invalidate()
    }

    /** While the wheel works it takes no touches. */
    var isLuckySpinWorking = false
        set(isWorking) {
            field = isWorking
            luckyView.isTouchEnabled = !isWorking
        }

    fun start() {
        // The handler callback receives message 11 after 500 ms.
        animeHandler.sendEmptyMessageDelayed(11, 500)
    }

    fun startLucky(position: Int) {
        // The list is updated before the child starts spinning.
        luckyList.clearHistoryBrevityState()
        luckyView.startLucky(position)
    }

    fun stop() {
        animeHandler.removeMessages(11)
    }
}
