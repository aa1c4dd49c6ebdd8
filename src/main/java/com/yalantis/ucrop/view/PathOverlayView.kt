/*
 * Lets the user trace a freehand outline with one finger, closes it on lift, intersects it with
 * the image bounds and, once accepted, dims everything outside it and animates the outline to the
 * centre of the padded area. Three flags drive the touch handling: drawPathMode gates drawing,
 * pathCompleted marks an accepted outline, and forwardingMotion marks a multi-finger gesture being
 * passed to the listener instead of drawn. Completing a path also leaves draw mode, so touches are
 * ignored until reset or toggleDrawPathMode. Path changes go to cropPathChangeListener, and mode
 * changes go to pathStateChangedListener.
 */
package com.yalantis.ucrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.yalantis.ucrop.R
import com.yalantis.ucrop.callback.CropPathChangeListener
import com.yalantis.ucrop.callback.PathOverlayViewStateChangedListener
import com.yalantis.ucrop.util.CubicEasing
import com.yalantis.ucrop.util.setFrom

import java.lang.ref.WeakReference

import kotlin.math.min

/**
 * This view is used for drawing the free hand crop path
 */
class PathOverlayView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  /**
   * The outline in view coordinates, where empty means no outline. It is cleared by reset, by a
   * second finger or by a too-small result, and AutoCenterRunnable moves it in place.
   */
  private val cropPath = Path()
  private val tempPath = Path()
  private val tempRectF = RectF()

  private val pathPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var dimmedColor: Int = ContextCompat.getColor(context, R.color.ucrop_color_default_dimmed)

  // Runtime data
  var cropPathChangeListener: CropPathChangeListener? = null
  var pathStateChangedListener: PathOverlayViewStateChangedListener? = null
  private var drawPathMode = true
  private var pathCompleted = false
  var imageAngle = 0F
  var imageBounds = floatArrayOf()
  /**
   * True from the moment a second pointer appears until ACTION_UP, and while true every event goes
   * to the listener instead of the path.
   */
  private var forwardingMotion = false
  /**
   * A copy of the latest down event, kept so that a forwarded gesture can start with its down
   * event when a second finger joins later.
   */
  private var downEvent: MotionEvent? = null

  init {
    drawPathMode = true
    imageBounds = floatArrayOf()
    pathPaint.apply {
      style = Paint.Style.STROKE
      strokeWidth = resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_path_stoke_width).toFloat()
      color = Color.WHITE
      pathEffect = DashPathEffect(floatArrayOf(10F, 10F), 0F)
    }
  }

  private fun setDrawPathMode(value: Boolean) {
    drawPathMode = value
    pathStateChangedListener?.onModeChanged(value)
  }

  /**
   * Accepting a path also turns draw mode off, which notifies both listener callbacks.
   */
  private fun setPathCompleted(value: Boolean) {
    pathCompleted = value
    pathStateChangedListener?.onPathStateChanged(value)
    if (value) {
      setDrawPathMode(false)
    }
  }

  val isDrawPathMode: Boolean get() = drawPathMode

  val isPathCompleted: Boolean get() = pathCompleted

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    if (cropPath.isEmpty) return
    if (pathCompleted) {
      canvas.save()
      // The DIFFERENCE clip dims only the area outside the outline, and save/restore keeps that
      // clip from also cutting the outline and box drawn next.
      canvas.clipPath(cropPath, Region.Op.DIFFERENCE)
      canvas.drawColor(dimmedColor)
      canvas.restore()
    }
    canvas.drawPath(cropPath, pathPaint)
    cropPath.computeBounds(tempRectF, true)
    canvas.drawRect(tempRectF, pathPaint)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A forwarding gesture continues even when draw mode is off, so the rest of a pinch still
    // reaches the listener.
    if (!drawPathMode && !forwardingMotion) return false

    // On a second pointer, the half-drawn outline is discarded and the stored down event is
    // replayed before the current event.
    if (!forwardingMotion && event.pointerCount >= 2) {
      forwardingMotion = true
      setDrawPathMode(false)
      cropPath.reset()
      postInvalidate()
      downEvent?.let {
        cropPathChangeListener?.onForwardTouchEvent(it)
        downEvent = null
      }
    }

    if (forwardingMotion) {
      cropPathChangeListener?.onForwardTouchEvent(event)
      if (event.actionMasked == MotionEvent.ACTION_UP) {
        forwardingMotion = false
        setDrawPathMode(true)
      }
      return false
    }

    val touchX = event.x
    val touchY = event.y
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downEvent = MotionEvent.obtain(event)
        // A down event starts an outline only when none exists; otherwise it falls through to the
        // default handling.
        if (cropPath.isEmpty) {
          cropPath.moveTo(touchX, touchY)
          setPathCompleted(false)
          return true
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (pathCompleted || cropPath.isEmpty) return@onTouchEvent super.onTouchEvent(event)
        cropPath.lineTo(touchX, touchY)
        postInvalidate()
        return true
      }

      MotionEvent.ACTION_UP -> {
        if (pathCompleted || cropPath.isEmpty) return@onTouchEvent super.onTouchEvent(event)
        cropPath.lineTo(touchX, touchY)
        cropPath.close()
        tempPath.setFrom(imageBounds)
        cropPath.op(tempPath, Path.Op.INTERSECT)
        cropPath.computeBounds(tempRectF, true)
        // The outline is dropped only if both sides are below minSize. At density 2 (minSize 20
        // px), bounds of 15×30 are kept, but bounds of 15×18 are reset.
        if (tempRectF.width() < minSize && tempRectF.height() < minSize) {
          cropPath.reset()
        } else {
          setPathCompleted(true)
        }
        postInvalidate()
        // The listener is called in both cases, and a rejected outline arrives as an empty path.
        cropPathChangeListener?.onCropPathUpdate(cropPath)
        if (pathCompleted) {
          // Centring starts 300 ms after lift and itself runs for 300 ms.
          postDelayed(AutoCenterRunnable(this, 300L), 300L)
        }
        return true
      }

      else -> return super.onTouchEvent(event)
    }
    return super.onTouchEvent(event)
  }

  fun reset() {
    cropPath.reset()
    setPathCompleted(false)
    setDrawPathMode(true)
    postInvalidate()
    cropPathChangeListener?.onCropPathUpdate(cropPath)
  }

  fun toggleDrawPathMode() {
    setDrawPathMode(!drawPathMode)
  }

  /**
   * Moves the accepted outline to the centre of the padded area in eased steps. It holds the view
   * weakly, so a pending post does not keep the view alive. The first run records the start time
   * and the total offset, and each later run re-posts itself until the duration has elapsed.
   */
  class AutoCenterRunnable(pathOverlayView: PathOverlayView, duration: Long) : Runnable {
    private val overlayViewRef = WeakReference(pathOverlayView)
    private val duration = duration.toFloat()
    private var startTime: Long = 0
    private var oldCenterX = 0F
    private var oldCenterY = 0F
    private var deltaX = 0F
    private var deltaY = 0F
    private val pathRectF = RectF()
    private val matrix = Matrix()

    override fun run() {
      val overlayView: PathOverlayView = overlayViewRef.get() ?: return
      if (startTime == 0L) {
        startTime = SystemClock.elapsedRealtime()
        overlayView.cropPath.computeBounds(pathRectF, true)
        oldCenterX = pathRectF.centerX()
        oldCenterY = pathRectF.centerY()
        // This is the midpoint of the padded area minus the outline centre. For example, width
        // 1000 with paddingLeft 40 and paddingRight 0 gives a target x of 520.
        deltaX = ((overlayView.width + overlayView.paddingLeft - overlayView.paddingRight) / 2F) - oldCenterX
        deltaY = ((overlayView.height + overlayView.paddingTop - overlayView.paddingBottom) / 2F) - oldCenterY
      }
      val currentTime = min(duration, (SystemClock.elapsedRealtime() - startTime).toFloat())
      val newX = CubicEasing.easeInOut(currentTime, 0F, deltaX, duration)
      val newY = CubicEasing.easeInOut(currentTime, 0F, deltaY, duration)
      val centerX = oldCenterX + newX
      val centerY = oldCenterY + newY
      // The path is transformed in place every frame, so only the step from the previous position
      // is applied. pathRectF follows along to track where the outline currently is.
      val translateX: Float = centerX - pathRectF.centerX()
      val translateY: Float = centerY - pathRectF.centerY()
      pathRectF.offset(translateX, translateY)
      matrix.setTranslate(translateX, translateY)
      overlayView.cropPath.transform(matrix)

      overlayView.postInvalidate()
      overlayView.cropPathChangeListener?.onCropRectTranslate(translateX, translateY)
      if (currentTime < duration) {
        overlayView.post(this)
      } else {
        // The final frame reports the whole centred path once, after the per-frame translations.
        overlayView.cropPathChangeListener?.onCropPathUpdate(overlayView.cropPath)
      }
    }
  }

  companion object {
    /**
     * This is 10 dp converted with the system display density.
     */
    val minSize: Float = 10 * Resources.getSystem().displayMetrics.density
  }
}
