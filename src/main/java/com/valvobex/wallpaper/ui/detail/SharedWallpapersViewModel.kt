/*
 * ViewModel holding a nullable starting wallpaper and a mutable list of wallpapers.
 */
package com.valvobex.wallpaper.ui.detail

import androidx.lifecycle.ViewModel
import com.valvobex.wallpaper.data.model.Wallpaper

class SharedWallpapersViewModel : ViewModel() {

    var initialWallpaper: Wallpaper? = null

    val wallpapers = ArrayList<Wallpaper>()
}
