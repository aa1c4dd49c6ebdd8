/*
 * Keeps a Renderer redrawing as a View: start() gets a renderer from prepareRender() when none is
 * set, starts it and posts a draw, and onDraw() draws a frame and requests the next one while
 * running is true.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper

abstract class RendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var renderer: Renderer? = null
    var running = false
        private set

    // Subclasses assign the renderer here when start() finds none
    abstract fun prepareRender()

    @CallSuper
    open fun destroy() {
        renderer?.destroy()
        renderer = null
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        renderer?.onDrawFrame(canvas)
        // Clearing running in stop() or destroy() ends this loop after the current frame.
        if (running) {
            postInvalidateOnAnimation()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        renderer?.onSurfaceChanged(w, h)
    }


    @CallSuper
    open fun start() {
        if (renderer == null) {
            prepareRender()
        }
        // Throws IllegalStateException if prepareRender() assigned no renderer.
        checkNotNull(renderer){
            "renderer not set"
        }
        if (running) return
        running = true
        renderer!!.start()
        postInvalidate()
    }

    @CallSuper
    open fun stop() {
        renderer?.stop()
        running = false
    }
}
