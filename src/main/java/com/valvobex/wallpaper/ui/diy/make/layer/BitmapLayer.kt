/*
 * Extends a make layer with the image it shows and two ways to render it: cut to its own bounds,
 * or placed on a full canvas.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.annotation.ColorInt

/**
 * A layer that shows a picked image; `uri` is the file it came from.
 */
interface BitmapLayer : MakeLayer {
    var bitmap: Bitmap
    var uri: Uri?

    /** The image as it is transformed now, cut to its bounds. */
    fun getCurrentBitmap(): Bitmap

    /** The layer drawn at its place on a canvas of `size`, scaled from the boundary, over `eraseColor`. */
    fun createBitmap(size: Size, @ColorInt eraseColor: Int): Bitmap
}
