/*
 * A feed fragment whose page key is "home".
 */
package com.valvobex.wallpaper.ui.feed

class HomeWallpapersFragment : WallpapersFragment() {
    override val page: String = "home"
}
