/*
 * Wraps a mutable list of Wallpaper entries as liked items.
 */
package com.valvobex.wallpaper.data.model

data class LikedWallpaper(val wallpapers: MutableList<Wallpaper>)
