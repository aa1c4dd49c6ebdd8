/*
 * Shows a line of text as a movable layer. The text is drawn into a bitmap at a fixed paint size
 * of 256, and the layer matrix scales that bitmap down to the configured size. Every change of
 * content, typeface, color or fill re-renders the bitmap through calculateInitialPosition and
 * shifts the matrix so the new bitmap stays centred on the old one.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.view.MotionEvent
import com.valvobex.wallpaper.ui.diy.make.isInside
import com.valvobex.wallpaper.ui.diy.make.mapCorners
import kotlin.math.max

open class TextMakeLayer(text: String, textConfig: TextLayerConfig) : AbstractMakeLayer(textConfig),
    TextLayer {

    private var content: String = text
    private var textBitmap: Bitmap? = null
    private var textShareBitmap: Bitmap? = null
    /**
     * Set by the first render that scales the matrix, so later renders only translate and never
     * scale a second time.
     */
    private var textScaleAppliedToMatrix = false
    private val textConfig: TextLayerConfig
    /**
     * The selection frame's padding is 10 dp sideways and 6 dp vertically, converted to pixels
     * with the system density.
     */
    private val selectedRectHorizontalPadding =
        10 * Resources.getSystem().displayMetrics.density
    private val selectedRectVerticalPadding =
        6 * Resources.getSystem().displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tempRect = Rect()
    private val textRect = Rect()
    private val maxEmojiFontSize = 64f * 4
    /**
     * Read once from the config, for example a size of 64 gives 64 / 256 = 0.25. setTextSize does
     * nothing, so this ratio never changes.
     */
    private val textScale= textConfig.getTextSize() / maxEmojiFontSize
    private var trimText : String


    /**
     * Color, size and typeface must be on the paint before calculateInitialPosition, because that
     * method measures and draws with it.
     */
    init {
        this.textConfig = textConfig
        textPaint.color = textConfig.getTextColor()
        textPaint.textSize = maxEmojiFontSize
        textPaint.typeface = textConfig.getTextTypeface()
        trimText = text.trim()
        calculateInitialPosition()
    }

    // Renders the text into a bitmap and keeps the layer centred where the previous text was
    private fun calculateInitialPosition() {
        // The offset l is the trimmed text's negated left bound, and drawing shifted by l keeps
        // glyphs with a negative left edge inside the bitmap. The width is the larger of the
        // bounds-based right edge and measureText, rounded to the nearest integer.
        textPaint.getTextBounds(trimText, 0, trimText.length, tempRect)
        val l = -tempRect.left.toFloat()
        var w = l
        textPaint.getTextBounds(content, 0, content.length, tempRect)
        w += tempRect.left + tempRect.width().toFloat()
        w = max(w, textPaint.measureText(content))
        val width = (w + 0.5f).toInt()
        val height = tempRect.height()
        // A zero width or height leaves no bitmap, and drawContents then draws nothing. The height
        // comes from the content's own glyph bounds, and drawing at baseline -top puts the top of
        // the glyphs at y 0.
        textBitmap?.recycle()
        textBitmap = if (width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawText(content, l, -tempRect.top.toFloat(), textPaint)
            bitmap
        } else {
            null
        }
        // With no glyphs, the layer area falls back to 64 by 256.
        val viewWidth = if (width == 0) (maxEmojiFontSize / 4).toInt() else width
        val viewHeight = if (height == 0) maxEmojiFontSize.toInt() else height
        tempRect.set(0, 0, viewWidth, viewHeight)
        val scale = textScale == 1f
        // On the first scaled render, the matrix scales about the bitmap centre and then moves
        // that centre onto the boundary centre. For example, a boundary centred at (540, 960) and
        // a 400 by 200 bitmap give a translation of (340, 860).
        if (!scale && !textScaleAppliedToMatrix) {
            textScaleAppliedToMatrix = true
            val boundaryRectF = textConfig.getBoundaryRectF()
            val px = viewWidth / 2f
            val py = viewHeight / 2f
            postScale(textScale, px, py)
            postTranslate(boundaryRectF.centerX() - tempRect.centerX(), boundaryRectF.centerY() - tempRect.centerY())
        } else {
            // Later renders move by the change in centre, converted by textScale. For example, a
            // rect 400 wide becoming 480 wide at scale 0.25 gives dx = (200 - 240) * 0.25 = -10.
            val dx = (textRect.centerX() - tempRect.centerX()) * textScale
            val dy = (textRect.centerY() - tempRect.centerY()) * textScale
            postTranslate(dx, dy)
        }
        // Keeps this render's bounds for the next re-centring and for drawSelectedRect.
        textRect.set(tempRect)
    }

    override fun drawContents(canvas: Canvas) {
        textBitmap?.let {
            canvas.drawBitmap(it, matrix, textPaint)
        }
    }

    override fun drawSelectedRect(canvas: Canvas) {
        val scale = getMatrixScale()
        tempRect.set(textRect)
        // A negative inset grows the rect. Dividing by getMatrixScale() turns the padding into
        // bitmap units, for example density 2 at scale 0.25 gives 20 / 0.25 = 80.
        tempRect.inset((-selectedRectHorizontalPadding / scale).toInt(), (-selectedRectVerticalPadding / scale).toInt())
        tempRect.mapCorners(initialCorners)
        updateLayerPoints()
        super.drawSelectedRect(canvas)
    }

    override fun getContent(): String {
        return content
    }

    override fun setContent(text: String) {
        content = text
        trimText = text.trim()
        calculateInitialPosition()
    }

    override fun getTextTypeface(): Typeface? {
        return textPaint.typeface
    }

    override fun setTextTypeface(typeface: Typeface?) {
        textPaint.typeface = typeface
        calculateInitialPosition()
    }

    /**
     * Content made only of whitespace counts as invalid.
     */
    override fun isValid(): Boolean {
        return content.isNotBlank()
    }

    override fun setTextSize(size: Float) {}

    /**
     * Clears the shader before recycling the fill bitmap, so the re-render uses the solid color.
     */
    override fun setTextColor(color: Int) {
        textShareBitmap?.let {
            textPaint.shader = null
            it.recycle()
        }
        textShareBitmap = null
        textPaint.color = color
        calculateInitialPosition()
    }

    /**
     * Tiles the bitmap mirrored as the glyph fill. The layer then recycles it on the next
     * setTextColor or setTextBitmap call, so callers should not reuse it.
     */
    override fun setTextBitmap(bitmap: Bitmap) {
        val shader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
        textPaint.shader = shader
        textShareBitmap?.let { it.recycle() }
        textShareBitmap = bitmap
        calculateInitialPosition()
    }

    override val supportedOpTypes: Int get() {
        return 7
    }

    override val supportedEditOps: Int get() {
        return 23
    }

    /**
     * The base class gets the tap first. If it does not consume the tap, a tap inside the area
     * given by the eight currentCorners values reports a content click. In this branch the tap is
     * consumed even when it lands outside that area.
     */
    override fun onSingleTap(e: MotionEvent?): Boolean {
        val listener = textConfig.getContentClickListener()
        if (listener != null && isTextEditSupported && preDownSelected) {
            if (super.onSingleTap(e)) {
                return true
            }
            e?.let {
                val event = e
                val x = event.x
                val y = event.y
                val hit = currentCorners
                if (isInside(hit[0], hit[1], hit[2], hit[3], hit[4], hit[5], hit[6], hit[7], x, y)) {
                    listener.onContentClick()
                }
            }
            return true
        }
        return super.onSingleTap(e)
    }
}
