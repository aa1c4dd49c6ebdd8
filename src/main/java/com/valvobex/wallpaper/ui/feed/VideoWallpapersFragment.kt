/*
 * A wallpapers fragment that differs from its base only by the page "live".
 */
package com.valvobex.wallpaper.ui.feed

class VideoWallpapersFragment : WallpapersFragment() {
    override val page: String
        get() = "live"
}
