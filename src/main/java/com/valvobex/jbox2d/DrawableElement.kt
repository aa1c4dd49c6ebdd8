package com.valvobex.jbox2d

import android.graphics.drawable.Drawable

/**
 * One falling element: its image, the physics density of its body, and whether the body is a
 * circle (otherwise a box of the image's size).
 */
class DrawableElement(
    val drawable: Drawable,
    val density: Float,
    val isCircle: Boolean,
)
