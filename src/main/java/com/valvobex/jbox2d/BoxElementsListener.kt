package com.valvobex.jbox2d

import android.graphics.drawable.Drawable

/**
 * Receives the result of a [BoxElementsProvider] load.
 */
interface BoxElementsListener {

    /** The background and every element image are ready. */
    fun onResourceReady(bgDrawable: Drawable, drawableElements: List<DrawableElement>)

    /** A background or element image could not be loaded. */
    fun onLoadFailed(throwable: Throwable)
}
