/*
 * Carries one item's media: a required image URL, optional video, parallax or gravity data, and
 * autoPlay defaulting to -1.
 */
package com.valvobex.wallpaper.data.apimodel

import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.GravityImage

data class ApiContent(
    val imageUrl: String,
    val videoUrl: String? = null,
    val parallaxImage: ParallaxImage? = null,
    val gravityImage: GravityImage? = null,
    val autoPlay: Int = -1
)
