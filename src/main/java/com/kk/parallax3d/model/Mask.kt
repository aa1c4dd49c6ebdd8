/*
 * A parcelable mask image source with its own x and y power.
 */
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mask(val url: String, val power: Power) : Parcelable
