/*
 * An editable surface holds an ordered stack of layers: bitmaps, emoji, text and notes. It draws
 * them from first to last on a background HandlerThread and sends touches to the topmost layer
 * that is hit. Layer edits go through postRunnable onto mHandler, whose tasks hold the mLayerList
 * lock, and touch handling takes the same lock on the main thread, so edits and gestures never
 * interleave. activeLayerIndex drives the selection flags, the active-layer listener, z-order
 * moves and deletion. Nothing is posted until onCreate has created mHandler, and posting is
 * silently skipped after onDestroy; getMakeBitmap renders the stack at the target size.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceHolder
import android.view.View
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapMakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.EmojiMakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.LayerConfigImpl
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.NoteMakeLayer
import com.valvobex.wallpaper.ui.diy.make.layer.TextLayer
import com.valvobex.wallpaper.ui.diy.make.layer.TextLayerConfigImpl
import com.valvobex.wallpaper.ui.diy.make.layer.TextMakeLayer
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class DiyMakeView(mContext: Context, attributeSet: AttributeSet?) :
    BaseMakeView(mContext, attributeSet) {

    /** 制作内容列表 */
    private val mLayerList = mutableListOf<MakeLayer>()
    /**
     * View size in pixels, set in onSizeChanged; it stays 0 until the first layout and is a
     * divisor in the pre-N export path.
     */
    private var mViewWidth: Int = 0
    private var mViewHeight: Int = 0
    /**
     * Drawable area inset by scaledPadding on every side; it is pushed to each existing layer and
     * to layerConfig for new ones.
     */
    private val boundaryRectF = RectF()
    private val handlerThread = HandlerThread(HANDLE_THREAD_NAME)
    private var mHandler: Handler? = null
    private var diyType = 1
    /**
     * -1 means no selection; otherwise an index into mLayerList, where index 0 is drawn first
     * (bottom) and the last index on top.
     */
    private var activeLayerIndex = -1
    /**
     * Full redraw; postRunnable removes any queued copy before posting, so bursts of touch events
     * collapse into fewer redraws.
     */
    private val drawRunnable = Runnable {
        drawSelf()
    }
    /**
     * Handed to layerConfig so a layer's delete control removes whichever layer is currently
     * active.
     */
    private val deleteListener = object : OnMakeDeleteClickListener {
        override fun onDelete() {
            deleteActiveLayer()
        }
    }
    private val layerConfig = LayerConfigImpl().apply {
        onMakeDeleteClickListener(deleteListener)
    }
    /**
     * Defaults for new text and emoji layers; layerConfig is copied into it before each such layer
     * is built, so boundary and border settings carry over.
     */
    private val textConfig = TextLayerConfigImpl()
    private var gestureDetector = GestureDetector(context, GestureListener())
    private var scaledPadding = 0f
    private var activeBorderOffset = 0f
    /**
     * Export size used for the result bitmap and for scaling the boundary padding.
     */
    private var targetWidth: Int = getTargetMakeWidth()
    private var targetHeight: Int = getTargetMakeHeight(context)
    private var targetPadding = getTargetMakePadding()

    override fun getTargetRectF(): RectF {
        return layerConfig.getBoundaryRectF()
    }

    override fun setMakeBackground(bitmap: Bitmap?) {
    }

    /**
     * The new layer goes on top and becomes selected, which updates selection flags and notifies
     * the listener.
     */
    private fun addToLayerAndUpdateActive(makeLayer: MakeLayer) {
        mLayerList.add(makeLayer)
        setActiveLayerIndex(layerCount - 1)
    }

    /**
     * Clears with PorterDuff CLEAR so no pixels from the previous frame remain, then draws layers
     * in list order so later ones cover earlier ones; unlockCanvasAndPost sits in finally so the
     * canvas is released even if a layer throws.
     */
    private fun drawSelf() {
        if (!getSurfaceHolder().surface.isValid) {
            return
        }

        var canvas: Canvas? = null
        try {
            canvas = getSurfaceHolder().lockCanvas()
            if (canvas != null) {
                canvas.save()
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                for (layer in mLayerList) {
                    layer.onDraw(canvas)
                }
                canvas.restore()
            }
        } finally {
            if (canvas != null) {
                getSurfaceHolder().unlockCanvasAndPost(canvas)
            }
        }
    }

    /**
     * Runs on the mHandler thread and always answers through handler, with null for an empty
     * stack, an invalid surface or a failed copy.
     */
    private fun getMakeResult(
        handler: Handler,
        onMakeResultListener: OnMakeResultListener,
    ) {
        if (isEmpty()) {
            handler.post { onMakeResultListener.onMakeResult(null) }
            return
        }

        val bitmap = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            Bitmap.Config.ARGB_8888
        )

        // From API 24 the shown surface is copied with PixelCopy into a bitmap of the target size;
        // earlier versions redraw the layers into the bitmap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Selection is cleared and a frame drawn first, so no layer is flagged selected in the
            // copied image; the selection stays cleared afterwards.
            setActiveLayerIndex(-1)
            drawSelf()
            val surface = getSurfaceHolder().surface
            if (!surface.isValid) {
                handler.post { onMakeResultListener.onMakeResult(null) }
                return
            }
            PixelCopy.request(surface, bitmap, {
                onMakeResultListener.onMakeResult(if (it == PixelCopy.SUCCESS) bitmap else null)
            }, handler)
        } else {
            // Example: a 540x960 view and a 1080x1920 target give scale 2, and the inverse
            // postScale of 0.5 then puts each layer back to its on-screen size.
            val scaleX = targetWidth * 1f / mViewWidth
            val scaleY = targetHeight * 1f / mViewHeight
            val canvas = Canvas(bitmap)
            for (layer in mLayerList) {
                layer.postScale(scaleX, scaleY)
                layer.drawContents(canvas)
                layer.postScale(1 / scaleX, 1 / scaleY)
            }
            handler.post { onMakeResultListener.onMakeResult(bitmap) }
        }
    }

    /**
     * The listener is called on the background handler thread, not the main thread.
     */
    private fun notifyActiveLayerChanged() {
        getOnActiveLayerChangedListener()?.let {
            mHandler?.post { it.onActiveLayerChanged(activeLayerIndex) }
        }
    }

    private fun onActiveLayerChanged() {
        val size = mLayerList.size
        if (size > 0) {
            for (i in 0 until size) {
                // Only the active index gets true; with -1 every layer is deselected.
                mLayerList[i].hasSelected = i == activeLayerIndex
            }
        }
        notifyActiveLayerChanged()
    }

    /**
     * No-op when mHandler is null (before onCreate or after onDestroy).
     */
    private fun postRunnable(runnable: Runnable) {
        mHandler?.let {
            it.removeCallbacks(drawRunnable)
            it.post(runnable)
        }
    }

    private fun setActiveLayerIndex(value: Int) {
        // Setting the same index again does nothing and sends no notification.
        if (activeLayerIndex != value) {
            activeLayerIndex = value
            onActiveLayerChanged()
        }
    }

    /**
     * Swaps the bitmap inside an existing layer, keeping its transform, and resets the initial
     * corners to the new bitmap's four corners as x,y pairs clockwise from top-left.
     */
    private fun replaceLayer(layer: BitmapMakeLayer, bitmap: Bitmap, uri: Uri) {
        val oldBitmap = layer.bitmap
        // Example: an old 400x300 and a new 800x400 bitmap give min(0.5, 0.75) = 0.5, applied
        // around the layer's first current corner.
        val scale = min(
            oldBitmap.width / bitmap.width.toFloat(),
            oldBitmap.height / bitmap.height.toFloat()
        )
        layer.bitmap = bitmap
        layer.uri = uri
        layer.initialCorners[0] = 0f
        layer.initialCorners[1] = 0f
        layer.initialCorners[2] = bitmap.width.toFloat()
        layer.initialCorners[3] = 0f
        layer.initialCorners[4] = bitmap.width.toFloat()
        layer.initialCorners[5] = bitmap.height.toFloat()
        layer.initialCorners[6] = 0f
        layer.initialCorners[7] = bitmap.height.toFloat()
        layer.postScale(scale, layer.currentCorners[0], layer.currentCorners[1])
    }

    override fun addBitmapLayer(bitmap: Bitmap, bitmapUri: Uri) {
        postRunnable {
            val layer = BitmapMakeLayer(bitmap, layerConfig)
            layer.uri = bitmapUri
            addToLayerAndUpdateActive(layer)
            drawSelf()
        }
    }

    override fun addEmojiLayer(emoji: String) {
        postRunnable {
            layerConfig.copyTo(textConfig)
            addToLayerAndUpdateActive(EmojiMakeLayer(emoji, textConfig))
            drawSelf()
        }
    }

    override fun addLayer(
        text: String,
        contentClickListener: OnMakeContentClickListener,
    ) {
        postRunnable {
            layerConfig.copyTo(textConfig)
            addToLayerAndUpdateActive(TextMakeLayer(text, textConfig))
            drawSelf()
        }
    }

    override fun addNoteLayer(bitmap: Bitmap) {
        postRunnable {
            addToLayerAndUpdateActive(NoteMakeLayer(bitmap, layerConfig))
            drawSelf()
        }
    }

    override fun addOrReplaceLayer(bitmap: Bitmap, preUri: Uri?, uri: Uri) {
        postRunnable {

            // Picks the first BitmapLayer whose uri equals preUri.
            val layer = mLayerList.firstNotNullOfOrNull {
                if (it is BitmapLayer && preUri == it.uri) {
                    it
                } else {
                    null
                }
            }

            // A match that is not a BitmapMakeLayer is left untouched and nothing is added; with
            // no match, addBitmapLayer posts a further task, so the new layer appears only on that
            // task's own redraw.
            if (preUri != null && layer != null) {
                val makeLayer = layer as? BitmapMakeLayer
                if (makeLayer != null) {
                    replaceLayer(makeLayer, bitmap, uri)
                }
            } else {
                addBitmapLayer(bitmap, uri)
            }
            drawSelf()
        }
    }

    override fun deleteActiveLayer() {
        postRunnable {
            if (activeLayerIndex >= 0 && activeLayerIndex < layerCount) {
                val layer = mLayerList.getOrNull(activeLayerIndex)
                // The listener receives the layer before it is removed, on the handler thread.
                getOnDeleteLayerResultListener()?.onDeleteMakeLayer(layer)
                mLayerList.removeAt(activeLayerIndex)
                setActiveLayerIndex(-1)
                drawSelf()
            }
        }
    }

    override fun downActiveLayer() {
        postRunnable {
            // Moves the active layer one step lower in drawing order; the selection follows it to
            // the new index.
            if (activeLayerIndex >= 1 && activeLayerIndex < layerCount) {
                Collections.swap(mLayerList, activeLayerIndex - 1, activeLayerIndex)
                setActiveLayerIndex(activeLayerIndex - 1)
                drawSelf()
            }
        }
    }

    override fun getActiveLayer(): MakeLayer? {
        // getOrNull yields null for -1 as well as for stale indexes.
        return mLayerList.getOrNull(activeLayerIndex)
    }

    override fun getDiyType() = layerConfig.diyType

    override val layerCount get() = mLayerList.size

    override fun getLayerItem(index: Int): MakeLayer? {
        return mLayerList.getOrNull(index)
    }

    override fun getLayerList(): List<MakeLayer> {
        // Returns a copy, so callers cannot change the stack through it.
        return ArrayList(mLayerList)
    }

    /**
     * Early null results are delivered synchronously on the caller's thread; otherwise the result
     * arrives on the handler thread.
     */
    override fun getMakeBitmap(bitmapCallback: OnMakeResultListener) {
        if (isEmpty() || !getSurfaceHolder().surface.isValid) {
            bitmapCallback.onMakeResult(null)
            return
        }
        val handler = mHandler ?: return
        // Drops every queued task, including pending layer edits and redraws, before the export is
        // queued.
        handler.removeCallbacksAndMessages(null)
        handler.post { getMakeResult(handler, bitmapCallback) }
    }

    override fun isEmpty(): Boolean {
        return layerCount <= 0
    }

    override fun onCreate() {
        super.onCreate()
        handlerThread.start()
        // The Handler is created after start(), so the looper is ready. Each task holds the layer
        // list's lock, as touch handling on the main thread does.
        mHandler = object : Handler(handlerThread.looper) {
            override fun dispatchMessage(msg: Message) = synchronized(mLayerList) { super.dispatchMessage(msg) }
        }
    }

    /**
     * Queued work is discarded before quitting, and clearing mHandler makes later postRunnable
     * calls no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        handlerThread.quitSafely()
        mHandler = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mViewWidth = w
        mViewHeight = h
        // Uses the larger view-to-target ratio, e.g. view 1080x2000, target 1080x1920 and padding
        // 20 give max(1, 1.0417) × 20 ≈ 20.8 px of inset.
        val scaledBackground = max(w * 1f / targetWidth, h * 1f / targetHeight)
        scaledPadding = scaledBackground * targetPadding
        boundaryRectF.set(
            scaledPadding,
            scaledPadding,
            mViewWidth - scaledPadding,
            mViewHeight - scaledPadding
        )
        for (layer in mLayerList) {
            layer.updateBoundaryRectF(boundaryRectF)
        }
        layerConfig.boundaryRectF(boundaryRectF)
    }

    override fun onSurfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int,
    ) {
        postRunnable(drawRunnable)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture runs under the same lock as handler tasks; a redraw is queued after every
        // event, and returning true keeps the whole touch stream coming to this view.
        synchronized(mLayerList) { gestureDetector.onTouchEvent(event) }
        postRunnable(drawRunnable)
        return true
    }

    override fun replaceLayer(text: String) {
        // The active layer is captured now on the caller's thread, so the posted edit applies to
        // it even if the selection changes first.
        val activeLayer = getActiveLayer() ?: return
        if (activeLayer !is TextLayer) return

        postRunnable {
            activeLayer.setContent(text)
            drawSelf()
        }
    }

    override fun setBorderColor(color: Int) {
        layerConfig.activeColor(color)
    }

    override fun setBorderWidth(width: Float) {
        activeBorderOffset = -width * 0.5f
        layerConfig.activeWidth(width)
    }

    override fun setDeleteBitmap(bitmap: Bitmap?) {
        layerConfig.deleteBitmap(bitmap)
    }

    override fun setDiyType(value: Int) {
        diyType = value
        layerConfig.diyType(value)
    }

    override fun setHandleBitmap(bitmap: Bitmap?) {
        layerConfig.handleBitmap(bitmap)
    }

    override fun setRotateBitmap(bitmap: Bitmap?) {
        layerConfig.rotateBitmap(bitmap)
    }

    override fun setTextBitmap(bitmap: Bitmap) {
        val activeLayer = getActiveLayer() ?: return
        if (activeLayer !is TextLayer) return

        postRunnable {
            activeLayer.setTextBitmap(bitmap)
            drawSelf()
        }
    }

    override fun setTextColor(color: Int) {
        // The default is stored first, so later text layers use it even when no text layer is
        // active.
        textConfig.textColor(color)
        val activeLayer = getActiveLayer() ?: return
        if (activeLayer !is TextLayer) return

        postRunnable {
            activeLayer.setTextColor(color)
            drawSelf()
        }
    }

    override fun setTextSize(size: Float) {
        textConfig.textSize(size)
        val activeLayer = getActiveLayer() ?: return
        if (activeLayer !is TextLayer) return

        postRunnable {
            activeLayer.setTextSize(size)
            drawSelf()
        }
    }

    override fun setTextTypeface(typeface: Typeface?) {
        textConfig.textTypeface(typeface)
        val activeLayer = getActiveLayer() ?: return
        if (activeLayer !is TextLayer) return

        postRunnable {
            activeLayer.setTextTypeface(typeface)
            drawSelf()
        }
    }

    override fun unselectLayer() {
        postRunnable {
            setActiveLayerIndex(-1)
            drawSelf()
        }
    }

    override fun upActiveLayer() {
        postRunnable {
            // The upper bound keeps the top layer from being swapped past the end of the list.
            if (activeLayerIndex >= 0 && activeLayerIndex < layerCount - 1) {
                Collections.swap(mLayerList, activeLayerIndex, activeLayerIndex + 1)
                setActiveLayerIndex(activeLayerIndex + 1)
                drawSelf()
            }
        }
    }

    /**
     * Called from onTouchEvent on the main thread while holding the mLayerList lock.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(event: MotionEvent): Boolean {
            // The selection is cleared first, so a touch on empty space leaves nothing selected;
            // hit testing then goes from the top layer down and the first hit wins.
            setActiveLayerIndex(-1)
            var i = mLayerList.size - 1
            while (i >= 0) {
                if (mLayerList[i].onDown(event)) {
                    setActiveLayerIndex(i)
                    return true
                }
                i--
            }
            return false
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float,
        ): Boolean {
            // Only the active layer receives drags, using the current event e2 and the step
            // distances.
            val activeLayer = getActiveLayer() ?: return false
            return activeLayer.onScroll(e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            // The active layer gets the tap first; only if it doesn't consume it does the view's
            // click listener fire.
            if (getActiveLayer()?.onSingleTap(event) == true) {
                return true
            }
            getOnMakeViewClickListener()?.onClick(this@DiyMakeView)
            return false
        }
    }

    companion object {
        private const val HANDLE_THREAD_NAME = "Diy-HandleThread"
        private const val TAG = "DiyMakeView"
    }
}
