/*
 * Click listener bound to one wallpaper; each click passes that same wallpaper to the supplied
 * callback.
 */
package com.valvobex.wallpaper.ui.my

import android.view.View
import com.valvobex.wallpaper.data.model.Wallpaper

class WallpaperClickListener(private val onItemClick: (wallpaper: Wallpaper?) -> Unit, private val wallpaper: Wallpaper): View.OnClickListener {
    override fun onClick(v: View) {
        onItemClick(wallpaper)
    }
}
