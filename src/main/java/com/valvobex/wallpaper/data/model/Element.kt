/*
 * Parcelable value holding a url, a density and an integer shape.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Element(
    val url: String,
    val density: Float,
    val shape: Int,
) : Parcelable
