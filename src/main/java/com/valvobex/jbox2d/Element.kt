/*
 * Immutable record of a url, a density and an integer shape code; @Keep protects it from removal
 * or renaming by code shrinking.
 */
package com.valvobex.jbox2d

import androidx.annotation.Keep

@Keep
data class Element(
    val url: String,
    val density: Float,
    val shape: Int,
)
