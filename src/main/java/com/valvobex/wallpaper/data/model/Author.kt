package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The designer of a wallpaper, shown under its title; the name may be missing.
 */
@Parcelize
data class Author(val name: String?) : Parcelable
