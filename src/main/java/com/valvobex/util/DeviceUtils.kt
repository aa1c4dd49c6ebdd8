/*
 * Converts dp and sp to pixels with the system display metrics and caches screen sizes:
 * screenWidth is read once when the file is loaded, screen height is taken from the default
 * display's real size on the first request, and screenRatio is width divided by that height.
 */
package com.valvobex.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * On a screen with density 2.0, 5.dp gives 10F pixels.
 */
val Int.dp: Float get() = this * Resources.getSystem().displayMetrics.density
val Int.sp: Float get() = this * Resources.getSystem().displayMetrics.scaledDensity
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density


val screenWidth = Resources
    .getSystem()
    .displayMetrics
    .widthPixels

private var screenHeight = 0
fun screenHeight(context: Context): Int {
    // Zero means not yet cached; getRealSize counts the system bars in the height.
    if (screenHeight == 0) {
        screenHeight = context.applicationContext
            .getSystemService(Context.WINDOW_SERVICE)
            .let {
                val wm = it as WindowManager
                val display = wm.defaultDisplay
                val tmp = Point()
                display.getRealSize(tmp)
                tmp
            }
            .run { y }
    }
    return screenHeight
}

private var screenRatio = 0F
fun screenRatio(context: Context): Float {
    if (screenRatio == 0F) {
        // A screen 1080 pixels wide and 2400 pixels tall caches a ratio of 0.45.
        screenRatio = screenWidth / screenHeight(context).toFloat()
    }
    return screenRatio
}

/**
 * True from API 24 (N) onward.
 */
val supportSurfaceViewScale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

/**
 * Function form of [screenWidth].
 */
@JvmName("screenWidthOf")
fun getScreenWidth(): Int = screenWidth

/**
 * Function form of [Int.dp]: [value] dp in pixels.
 */
@JvmName("dpOf")
fun getDp(value: Int): Float = value.dp

/**
 * Function form of [Int.dp] on the receiver.
 */
@JvmName("dpExt")
fun Int.getDp(): Float = dp

/**
 * Extension form of [screenHeight].
 */
@JvmName("screenHeightExt")
fun Context.screenHeight(): Int = screenHeight(this)

/**
 * Extension form of [screenRatio].
 */
@JvmName("screenRatioExt")
fun Context.screenRatio(): Float = screenRatio(this)
