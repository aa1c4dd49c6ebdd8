/*
 * A stateless class whose every instance reports viewType 1.
 */
package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/**
 * The title row at the top of the DIY action list.
 */
class DiyActionTitle : Multiple {
    override val viewType: Int
        get() = 1
}
