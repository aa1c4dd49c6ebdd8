/*
 * A single shared tile whose viewType getter always returns 1.
 */
package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/**
 * The first tile of the DIY background list, which opens the gallery.
 */
object ChoseLocalPhoto : Multiple {
    override val viewType: Int
        get() = 1
}
