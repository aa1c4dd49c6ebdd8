/*
 * A feed fragment whose page key is "4d".
 */
package com.valvobex.wallpaper.ui.feed

class ParallaxWallpapersFragment : WallpapersFragment() {
    override val page: String = "4d"
}
