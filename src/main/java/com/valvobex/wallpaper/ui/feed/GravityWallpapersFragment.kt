/*
 * A feed fragment whose page key is "gravity".
 */
package com.valvobex.wallpaper.ui.feed

class GravityWallpapersFragment : WallpapersFragment() {
    override val page: String = "gravity"
}
