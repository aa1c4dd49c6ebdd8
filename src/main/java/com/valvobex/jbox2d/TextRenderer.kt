/*
 * Draws its text in magenta at the centre of the surface, sized to one fiftieth of the width given
 * to onSurfaceChanged(); start, stop and destroy do nothing.
 */
package com.valvobex.jbox2d

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class TextRenderer(
    val text: String="Hello World"
): Renderer {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.MAGENTA
        textAlign = Paint.Align.CENTER
    }
    private var width: Int = 0
    private var height: Int = 0

    override fun start() {

    }

    override fun stop() {

    }

    override fun destroy() {

    }

    override fun onDrawFrame(canvas: Canvas) {
        // The baseline at (height - ascent - descent) / 2 centres the glyphs vertically, because
        // ascent is negative.
        canvas.drawText(text,
            width / 2F,
            (height - paint.ascent() - paint.descent()) / 2F,
            paint)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        // A surface 1000 pixels wide gives 20-pixel text.
        paint.textSize = width / 50F
    }


}
