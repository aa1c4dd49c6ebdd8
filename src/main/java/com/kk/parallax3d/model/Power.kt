/*
 * A parcelable x and y strength pair; zero on both axes makes a layer static.
 */
package com.kk.parallax3d.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Power(val x: Float, val y: Float) : Parcelable
