/*
 * One subscription plan; isActive is true only when active equals 1.
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.Keep

@Keep
data class Subs(
    val period: Int,
    val sku: String,
    val price: String,
    val active: Int,
) {
    val isActive: Boolean
        get() = active == 1
}
