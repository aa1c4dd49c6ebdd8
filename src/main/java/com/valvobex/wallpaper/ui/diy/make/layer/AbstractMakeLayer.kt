/*
 * Base for movable layers on an editing canvas. A Matrix maps the layer's initialCorners to
 * currentCorners. onDraw draws the subclass contents and, when the layer is selected, an outline
 * and three corner handles. onDown hit-tests the touch and records which handle was pressed.
 * onScroll then scales from corner pair 2, rotates with the handle at corner pair 1, or
 * translates, and the post helpers and onRotation refresh currentCorners through
 * updateLayerPoints. Handle hit-tests use the selection state recorded by the last onDraw, so a
 * draw must come before the touch.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Vibrator
import android.view.MotionEvent

import androidx.annotation.CallSuper
import androidx.annotation.IntRange

import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.ui.diy.make.isInside
import com.yalantis.ucrop.util.RectUtils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

abstract class AbstractMakeLayer(val layerConfig: LayerConfig, ) : MakeLayer {

    companion object {
        /**
         * Bit flags combined into supportedOpTypes; each is a distinct power of two, so the
         * is*Supported getters can test each one with a bitwise and.
         */
        const val OP_TYPE_EDIT = 1
        const val OP_TYPE_PALETTE = 2
        const val OP_TYPE_FONT = 4
        const val OP_TYPE_EMOJI = 8
        const val OP_TYPE_NOTE = 16

        /**
         * Bit flags for supportedEditOps, tested the same way; e.g. 1 or 4 gives 5, which reports
         * layer up and delete but not layer down.
         */
        const val LAYER_UP = 1
        const val LAYER_DOWN = 1 shl 1
        const val LAYER_DELETE = 1 shl 2
        const val IMAGE_CROP = 1 shl 3
        const val TEXT_EDIT = 1 shl 4

        const val MATRIX_VALUES_COUNT = 9
    }

    /**
     * Set by onDown and read by onScroll to choose the drag mode for the rest of the gesture.
     */
    private var isInRotateHandle = false
    private var isInScaleHandle = false

    /**
     * Rotation pivot, set by onScroll's rotate branch and reused by onRotation and onScale; both
     * stay 0 until the first rotate drag, so earlier calls pivot at the origin.
     */
    private var midPntX = 0f
    private var midPntY = 0f

    override var hasSelected = false
    /**
     * Selection state as of the last onDraw; onDown tests handles against this rather than
     * hasSelected, so only handles that were drawn can be pressed.
     */
    private var cacheSelected = false
    var preDownSelected = false

    /**
     * Four x,y corner pairs in layer space; currentCorners holds their image under matrix. Pair 0
     * carries the delete handle, pair 1 the rotate handle and pair 2 the scale handle, and the
     * outline joins pairs 0-1-2-3.
     */
    val initialCorners = FloatArray(8)
    val currentCorners = FloatArray(8)
    val matrix = Matrix()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch buffer shared by getMatrixAngle and getMatrixValue; each call overwrites it.
     */
    private val matrixValues = FloatArray(9)

    private val vibratorService = WallpaperApplication.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    abstract fun isValid(): Boolean

    abstract val supportedOpTypes: Int

    abstract val supportedEditOps: Int

    override fun getCurrentMatrix(): Matrix {
        return matrix
    }

    override fun getCurrentPaint(): Paint {
        return paint
    }

    /**
     * The stroke style and layerConfig's active colour and width shape the outline; the same paint
     * is also passed when drawing the handle bitmaps and BitmapMakeLayer's contents.
     */
    init {
        paint.style = Paint.Style.STROKE
        paint.color = layerConfig.activeColor
        paint.strokeWidth = layerConfig.activeWidth
    }

    override fun getCurrentRectF(): RectF {
        return RectUtils.trapToRect(currentCorners)
    }

    /**
     * After postRotate(θ) and uniform scale s, MSCALE_X is s·cos θ and MSKEW_X is -s·sin θ, so the
     * negated atan2 returns θ in degrees; e.g. rotating by 30 and scaling by 2 returns 30.
     */
    fun getMatrixAngle(matrix: Matrix): Float {
        matrix.getValues(matrixValues)
        return (-(atan2(
            matrixValues[Matrix.MSKEW_X].toDouble(),
            matrixValues[Matrix.MSCALE_X].toDouble()
        ) * (180 / PI))).toFloat()
    }

    /**
     * Length of the first matrix column; e.g. scale 2 then rotate 30 gives 2·cos30 and 2·sin30,
     * whose length is 2.
     */
    fun getMatrixScale(): Float {
        return sqrt(
            getMatrixValue(matrix, Matrix.MSCALE_X).toDouble().pow(2.0) + getMatrixValue(
                matrix,
                Matrix.MSKEW_Y
            ).toDouble().pow(2.0)
        )
            .toFloat()
    }

    fun getMatrixValue(
        matrix: Matrix,
        @IntRange(from = 0, to = MATRIX_VALUES_COUNT - 1L) valueIndex: Int
    ): Float {
        matrix.getValues(matrixValues)
        return matrixValues[valueIndex]
    }

    /**
     * Contents are drawn first so the outline and handles sit on top; each handle is centred on
     * its corner and rotated by the layer angle about that corner.
     */
    override fun onDraw(canvas: Canvas) {
        drawContents(canvas)
        if (hasSelected) {
            drawSelectedRect(canvas)

            layerConfig.handleBitmap?.run {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[4], currentCorners[5])
                canvas.drawBitmap(
                    this,
                    currentCorners[4] - 0.5f * width,
                    currentCorners[5] - 0.5f * height,
                    paint
                )
                canvas.restore()
            }
            layerConfig.rotateBitmap?.run {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[2], currentCorners[3])
                canvas.drawBitmap(
                    this,
                    currentCorners[2] - 0.5f * width,
                    currentCorners[3] - 0.5f * height,
                    paint
                )
                canvas.restore()
            }
            // Draw the delete bitmap
            layerConfig.deleteBitmap?.run {
                canvas.save()
                canvas.rotate(getMatrixAngle(matrix), currentCorners[0], currentCorners[1])
                canvas.drawBitmap(
                    this,
                    currentCorners[0] - 0.5f * width,
                    currentCorners[1] - 0.5f * height,
                    paint
                )
                canvas.restore()
            }
        }
        // Recorded after drawing, so the next onDown sees what was on screen.
        cacheSelected = hasSelected
    }

    override fun onDown(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        // Tells callers, after onDown, whether the layer was already selected before this touch.
        preDownSelected = cacheSelected
        // First test the scaling box
        isInScaleHandle = false
        isInRotateHandle = false
        // Scale handle hit when the distance to corner pair 2 is under half the handle bitmap's
        // larger side; e.g. a 60×40 handle gives a 30 px radius.
        isInScaleHandle = layerConfig.handleBitmap?.takeIf { cacheSelected }?.run {
            sqrt(
                (x - currentCorners[4]).pow(2) + (y - currentCorners[5]).pow(2)
            ) < max(width, height) * 0.5f
        } ?: false
        // Then, test the layer body, the rotation box and the delete box
        val tap = if (cacheSelected) {
            var deletePressed = false
            // The body is tested first, so a touch on the part of the rotate disc that overlaps
            // the body counts as a body tap and does not start rotation.
            val hasTap = isInside(
                currentCorners[0], currentCorners[1],
                currentCorners[2], currentCorners[3],
                currentCorners[4], currentCorners[5],
                currentCorners[6], currentCorners[7], x, y
            )
            if (!hasTap) {
                val isPressed = layerConfig.rotateBitmap?.run {
                    sqrt(
                        (x - currentCorners[2]).pow(2) + (y - currentCorners[3]).pow(2)
                    ) < max(width, height) * 0.5f
                } ?: false
                if (isPressed) {
                    isInRotateHandle = true
                } else {
                    // A press on the delete disc only makes onDown return true; the delete
                    // listener is called from onSingleTap.
                    deletePressed = layerConfig.deleteBitmap?.let {
                        sqrt(
                            (x - currentCorners[0]).pow(2) + (y - currentCorners[1]).pow(2)
                        ) < max(it.width, it.height) * 0.5f
                    } ?: false
                }
            }
            hasTap || isInRotateHandle || deletePressed
        } else {
            // A layer that was not drawn selected can be grabbed only by its body.
            isInside(
                currentCorners[0], currentCorners[1],
                currentCorners[2], currentCorners[3],
                currentCorners[4], currentCorners[5],
                currentCorners[6], currentCorners[7], x, y
            )
        }
        return isInScaleHandle || tap
    }

    override fun onScroll(
        event: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (isInScaleHandle) {
            val x = event.x
            val y = event.y
            val c = currentCorners
            // Scales about corner pair 0 by the ratio of the finger's distance to the current
            // diagonal, so that corner stays put and the handle follows the finger; e.g. a
            // diagonal of 100 and a finger 150 away gives postScale(1.5).
            val diagonalLength =
                sqrt((c[0] - c[4]).pow(2) + (c[1] - c[5]).pow(2))
            val newDiagonalLength =
                sqrt((c[0] - x).pow(2) + (c[1] - y).pow(2))
            postScale(newDiagonalLength / diagonalLength, c[0], c[1])
            return true
        } else if (isInRotateHandle) {
            val x = event.x
            val y = event.y
            // The pivot is the midpoint of the diagonal from pair 0 to pair 2.
            midPntX = (currentCorners[0] + currentCorners[4]) / 2
            midPntY = (currentCorners[1] + currentCorners[5]) / 2
            // preTheta is the direction from the rotate handle to the pivot, and angle subtracts
            // it from the direction from the finger; atan2 stays within ±180, so the difference
            // stays within ±360.
            val preTheta =
                Math.toDegrees(
                    atan2(
                        midPntY - currentCorners[3],
                        midPntX - currentCorners[2]
                    ).toDouble()
                ).toFloat()
            val angle =
                Math.toDegrees(atan2(midPntY - y, midPntX - x).toDouble()).toFloat() % 360f -
                        preTheta % 360f
            // Wraps the difference into ±180 so crossing the atan2 seam does not spin the layer;
            // e.g. -340 becomes 20.
            val deltaAngle = if (angle < -180f) {
                angle + 360f
            } else if (angle > 180f) {
                angle - 360f
            } else {
                angle
            }
            if (deltaAngle != 0f) {
                val currentAngle = getMatrixAngle(matrix)
                val newAngle = currentAngle.plus(deltaAngle)
                val checkAngles = 90f
                // Snap to right angles with a short vibration
                if (abs(newAngle % checkAngles) < 0.3f) {
                    val rotateAngle = round(newAngle.toDouble()).toFloat() - currentAngle
                    if (rotateAngle != 0f) {
                        onRotation(rotateAngle)
                        vibratorService.vibrate(80L)
                    }
                } else {
                    onRotation(deltaAngle)
                }
            }
        } else if (hasSelected) {
            // A move is refused when the shifted bounds would no longer intersect boundaryRectF,
            // so a drag cannot carry the layer fully out of the boundary.
            val rectF = RectUtils.trapToRect(currentCorners)
            if (layerConfig.boundaryRectF.intersects(
                    rectF.left - distanceX, rectF.top - distanceY,
                    rectF.right - distanceX, rectF.bottom - distanceY
                )
            ) {
                return postTranslate(-distanceX, -distanceY)
            }
        }
        return false
    }

    /**
     * Calls the delete listener when the tap lands in the delete disc at corner pair 0; unlike
     * onDown it does not check selection, and it always reports the tap as consumed.
     */
    override fun onSingleTap(event: MotionEvent?): Boolean {
        event?.run {
            val x = x
            val y = y
            val c = currentCorners
            val deleteBitmap = layerConfig.deleteBitmap
            val deleteClickListener = layerConfig.deleteClickListener
            deleteBitmap?.run {
                if (sqrt((x - c[0]).pow(2) + (y - c[1]).pow(2)) <
                    max(width, height) * 0.5f && deleteClickListener != null
                ) {
                    deleteClickListener.onDelete()
                }
            }
        }
        return true
    }

    /**
     * Rotates about midPntX and midPntY, the pivot left by the last rotate drag.
     */
    fun onRotation(deltaAngle: Float): Boolean {
        val px = midPntX
        val py = midPntY
        matrix.postRotate(deltaAngle, px, py)
        updateLayerPoints() // Should update layer's points region after matrix changed.
        return true
    }

    fun onScale(scale: Float): Boolean {
        return postScale(scale, midPntX, midPntY)
    }

    /**
     * The same factor on both axes keeps the aspect ratio, and the point (px, py) stays fixed.
     */
    fun postScale(deltaScale: Float, px: Float, py: Float): Boolean {
        matrix.postScale(deltaScale, deltaScale, px, py)
        updateLayerPoints()
        return true
    }

    fun postTranslate(deltaX: Float, deltaY: Float): Boolean {
        matrix.postTranslate(deltaX, deltaY)
        updateLayerPoints()
        return true
    }

    /**
     * Scales about the origin and, unlike the other post helpers, leaves currentCorners unchanged,
     * so the outline and hit-tests lag until updateLayerPoints runs.
     */
    override fun postScale(sx: Float, sy: Float) {
        matrix.postScale(sx, sy)
    }

    /**
     * Overrides must call this so the boundary used to limit translation and to size
     * BitmapMakeLayer's output is stored.
     */
    @CallSuper
    override fun updateBoundaryRectF(src: RectF) {
        layerConfig.boundaryRectF.set(src)
    }

    open fun drawSelectedRect(canvas: Canvas) {
        canvas.drawLine(
            currentCorners[0], currentCorners[1], currentCorners[2], currentCorners[3],
            paint
        )
        canvas.drawLine(
            currentCorners[2], currentCorners[3], currentCorners[4], currentCorners[5],
            paint
        )
        canvas.drawLine(
            currentCorners[4], currentCorners[5], currentCorners[6], currentCorners[7],
            paint
        )
        canvas.drawLine(
            currentCorners[6], currentCorners[7], currentCorners[0], currentCorners[1],
            paint
        )
    }

    /**
     * Maps from the unchanged initialCorners each time, so the corners always match the whole
     * matrix rather than being moved step by step.
     */
    fun updateLayerPoints() {
        matrix.mapPoints(currentCorners, initialCorners)
    }

    /**
     * Infix and binds tighter than ==, so each getter tests (flags and BIT) == BIT.
     */
    val isEditOpSupported: Boolean
        get() = supportedOpTypes and OP_TYPE_EDIT == OP_TYPE_EDIT
    val isColorOpSupported: Boolean
        get() = supportedOpTypes and OP_TYPE_PALETTE == OP_TYPE_PALETTE
    val isFontOpSupported: Boolean
        get() = supportedOpTypes and OP_TYPE_FONT == OP_TYPE_FONT
    val isEmojiOpSupported: Boolean
        get() = supportedOpTypes and OP_TYPE_EMOJI == OP_TYPE_EMOJI
    val isNoteOpSupported: Boolean
        get() = supportedOpTypes and OP_TYPE_NOTE == OP_TYPE_NOTE

    val isLayerUpSupported: Boolean
        get() = supportedEditOps and LAYER_UP == LAYER_UP
    val isLayerDownSupported: Boolean
        get() = supportedEditOps and LAYER_DOWN == LAYER_DOWN
    val isLayerDeleteSupported: Boolean
        get() = supportedEditOps and LAYER_DELETE == LAYER_DELETE
    val isTextEditSupported: Boolean
        get() = supportedEditOps and TEXT_EDIT == TEXT_EDIT
    val isImageCropSupported: Boolean
        get() = supportedEditOps and IMAGE_CROP == IMAGE_CROP
}
