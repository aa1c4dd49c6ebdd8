/*
 * Functional callback that receives the made bitmap, which may be null.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.graphics.Bitmap

fun interface OnMakeResultListener {

    fun onMakeResult(bitmap: Bitmap?)
}
