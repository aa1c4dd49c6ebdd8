/*
 * Parcelable holder for a gravity image's background color, URL and elements.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GravityImage(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>
) : Parcelable
