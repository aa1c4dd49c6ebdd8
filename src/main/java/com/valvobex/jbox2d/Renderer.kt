/*
 * Contract for a Canvas frame renderer with start, stop and destroy lifecycle calls.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas

interface Renderer {

    fun start()

    fun stop()

    fun onSurfaceChanged(width: Int, height: Int)

    fun onDrawFrame(canvas: Canvas)

    fun destroy()
}
