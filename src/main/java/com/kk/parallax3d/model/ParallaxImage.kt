/*
 * A parcelable image made of a background colour string and its list of layers.
 */
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParallaxImage(
    val backgroundColor: String,

    val layers: List<Layer>,
) : Parcelable
