/*
 * Immutable item holding a type code, text and an optional drawable.
 */
package com.valvobex.wallpaper.data.model.diy

import android.graphics.drawable.Drawable

data class PhotoItem(val type: Int, val text: CharSequence, val srcCompat: Drawable? = null)
