/*
 * Wraps a nullable list of image items, with no default value.
 */
package com.valvobex.wallpaper.data.model.diy

data class ApiConfigBg(
    val contents: List<ImageItem>?
)
