/*
 * RecyclerView that decides, during each gesture, whether its parent may take the touch stream.
 * Horizontal drags stay with the list while it can still scroll that way, and other drags are
 * handed to the parent. The decision is made in dispatchTouchEvent before normal dispatch, and
 * only when the list can scroll horizontally in at least one direction.
 */
package com.valvobex.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.sign

class HorizontalRecyclerView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr) {

    /**
     * Uses the scaled hover slop as the least horizontal movement needed before a drag counts as
     * horizontal.
     */
    private val scaledSlop: Int = ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(mContext))

    private var downX = 0f
    private var downY = 0f

    private fun handlerTouchEvent(ev: MotionEvent) {
        if (canScrollHorizontally(-1) || canScrollHorizontally(1)) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {

                    // 记录按下时的坐标
                    // ev.getRawX() 会随着拖动，慢慢增大
                    // ev.getX()    会随着拖动，变化幅度较小，推荐
                    downX = ev.x
                    downY = ev.y

                    // Claims the gesture at touch-down, so the parent cannot take it before the
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x - downX
                    val moveY = ev.y - downY
                    // Vertical wins when |dy| > 0.5·|dx|; for example dx = 40, dy = 15 gives 15
                    // against 20, so the drag is treated as horizontal.
                    var xDX = abs(moveY) * 1f
                    val yDX = abs(moveX) * 0.5f
                    // 纵向滑动距离大于横向滑动距离：纵向滑动，父View处理，事件被拦截
                    if (xDX > yDX) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // 横向滑动距离大于纵向滑动距离
                        // TouchSlop 是一个距离，表示滑动的时候，手的移动要大于这个距离才开始移动控件。
                        if (yDX > scaledSlop) {
                            // A rightward drag (moveX > 0) checks direction -1, meaning whether
                            // the list can still scroll back toward its start.
                            if (hasScrollHorizontally(moveX)) {
                                // 还能继续滑动：禁止父View拦截事件，子View处理事件
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // 不能继续滑动，交由父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled or finished gesture hands interception back to the parent, so
                    // the next gesture starts free.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    private fun hasScrollHorizontally(delta: Float): Boolean {
        // sign of 0 is 0, so a zero delta checks direction 0.
        val direction = -sign(delta).toInt()
        return canScrollHorizontally(direction)
    }

    /**
     * The handler runs before super, so the parent's interception flag is already set when the
     * event is dispatched.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            handlerTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }
}
