/*
 * Holds a mutable width and height pair with getters for the larger and smaller side. A factory
 * builds preview sizes by dividing the screen size by a divisor that depends on available memory.
 */
package com.kk.parallax3d.model

import android.content.Context
import com.valvobex.util.availableMemory
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight

data class Resolution(var width: Int, var height: Int) {

    val max: Int
        get() {
            return if (width > height) width else height
        }

    val min: Int
        get() {
            return if (width > height) height else width
        }

    companion object {

        fun previewResolution(context: Context): Resolution {
            // Divisor grows as available memory shrinks
            val previewSize = context.run {
                // For example, 500000000 gives 1000000000 / 500000000 + 2 = 4, so a 1080x2400
                // screen becomes 270x600. Any value above 1000000000 gives a divisor of 2.
                val memorySize: Long = availableMemory()
                (1000000000L / memorySize + 2).toInt()
            }

            return Resolution(
                getScreenWidth() / previewSize,
                context.screenHeight() / previewSize,

                )
        }

    }

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
