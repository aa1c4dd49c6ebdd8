// Stand-in for uCrop 2.2.x (com.yalantis.ucrop): only the members the project calls.
package com.yalantis.ucrop.util

import java.io.Closeable
import java.io.IOException

/**
 * Bitmap file helpers.
 */
object BitmapLoadUtils {
    /**
     * Closes the stream if there is one, ignoring errors on close.
     */
    @JvmStatic
    fun close(c: Closeable?) {
        try {
            c?.close()
        } catch (ignored: IOException) {
        }
    }
}
