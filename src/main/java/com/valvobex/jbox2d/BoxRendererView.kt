/*
 * Shows a gravity scene in the app. prepareRender creates a BoxRenderer driven by the
 * accelerometer. Each scene, whether set afterwards or stored before, is loaded by a fresh
 * OnlineElementsProvider, whose result replaces the renderer's elements and background. Three
 * optional callbacks report load start, success and failure.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.util.AttributeSet

/**
 * In-app preview of a gravity scene (detail pages, DIY preview): the same [BoxRenderer] the
 * wallpaper uses, tilted by the accelerometer, with the images loaded by [OnlineElementsProvider].
 * The load callbacks run on the main thread.
 */
class BoxRendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RendererView(context, attrs) {

    private var boxElements: BoxElements? = null
    private var elementsProvider: OnlineElementsProvider? = null
    private var onLoadStart: (() -> Unit)? = null
    private var onLoadEnd: (() -> Unit)? = null
    private var onLoadError: (() -> Unit)? = null

    fun setOnLoadStart(listener: (() -> Unit)?) {
        onLoadStart = listener
    }

    fun setOnLoadEnd(listener: (() -> Unit)?) {
        onLoadEnd = listener
    }

    fun setOnLoadError(listener: (() -> Unit)?) {
        onLoadError = listener
    }

    /** Shows [elements]; a scene equal to the current one is not loaded again. */
    fun setBoxElements(elements: BoxElements) {
        // Compared with == against the last scene, so setting the same scene again skips the
        // reload.
        if (elements == boxElements) return
        boxElements = elements
        try {
            setBackgroundColor(Color.parseColor(elements.bgColor))
        } catch (e: IllegalArgumentException) {
            // A colour string that parseColor cannot read falls back to black.
            setBackgroundColor(Color.BLACK)
        }
        // Before prepareRender there is no renderer, and the stored scene is loaded there instead.
        if (renderer != null) load(elements)
    }

    override fun prepareRender() {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        renderer = BoxRenderer(SensorImpulseProvider(sensorManager)).also {
            // A view that already has a size passes it at once, so the world exists before the
            // first frame.
            if (width > 0 && height > 0) it.onSurfaceChanged(width, height)
        }
        boxElements?.let { load(it) }
    }

    override fun destroy() {
        elementsProvider?.destroy()
        elementsProvider = null
        super.destroy()
    }

    private fun load(elements: BoxElements) {
        // The previous provider is destroyed first, so its load can no longer report into this
        // view.
        elementsProvider?.destroy()
        onLoadStart?.invoke()
        elementsProvider = OnlineElementsProvider().apply {
            setBoxElementsListener(object : BoxElementsListener {
                override fun onResourceReady(bgDrawable: Drawable, drawableElements: List<DrawableElement>) {
                    (renderer as? BoxRenderer)?.apply {
                        // Old bodies go before the new ones are added, so two scenes never mix.
                        removeAllElements()
                        setBgDrawable(bgDrawable)
                        addElements(drawableElements)
                    }
                    onLoadEnd?.invoke()
                }

                override fun onLoadFailed(throwable: Throwable) {
                    onLoadError?.invoke()
                }
            })
            start(context, elements)
        }
    }
}
