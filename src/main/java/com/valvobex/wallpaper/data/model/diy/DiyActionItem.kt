/*
 * An action entry with text and optional background and icon drawables that, as a Multiple, always
 * reports view type 3.
 */
package com.valvobex.wallpaper.data.model.diy

import android.graphics.drawable.Drawable
import com.valvobex.wallpaper.data.model.Multiple

data class DiyActionItem(
    val type: Int = 0,
    val text: CharSequence,
    val bgDrawable: Drawable? = null,
    val iconDrawable: Drawable? = null
): Multiple {
    override val viewType: Int
        get() = 3
}
