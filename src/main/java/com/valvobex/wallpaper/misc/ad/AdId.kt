/*
 * One ad unit value with its priority; a null format falls back to its position's format.
 */
package com.valvobex.wallpaper.misc.ad

data class AdId(
    val format: Int? = null,
    val value: String,
    val priority: Int = 0
)
