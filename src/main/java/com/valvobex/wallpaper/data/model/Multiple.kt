/*
 * Each row type reports a fixed layout code through viewType.
 */
package com.valvobex.wallpaper.data.model

/**
 * An item of a list whose rows have different layouts; viewType picks the row's layout.
 */
interface Multiple {
    val viewType: Int
}
