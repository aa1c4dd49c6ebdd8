package com.valvobex.wallpaper.ui.drawer

import android.graphics.drawable.Drawable
import android.view.View

/**
 * A clickable drawer entry: an icon, a label and the action run with the clicked view.
 */
class DrawerEntryItem(
    val iconDrawable: Drawable?,
    val iconText: CharSequence,
    val onClick: (View) -> Unit
) : DrawerItem()
