/*
 * A parcelable layer of a parallax image; static is true only when both power components are zero.
 */
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Layer(
    val index: Int,
    val url: String,
    val power: Power,
    val mask: Mask?
) : Parcelable {
    val static: Boolean = power.x == 0.0f && power.y == 0.0f
}
