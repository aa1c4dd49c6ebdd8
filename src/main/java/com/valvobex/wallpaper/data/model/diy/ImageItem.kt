package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/**
 * One background picture of the DIY background list (config `{"contents":[{"imgUrl":..}]}`).
 */
data class ImageItem(val imgUrl: String) : Multiple {
    /** The normal picture tile of the background list. */
    override val viewType: Int
        get() = 3
}
