package com.valvobex.wallpaper.data.model.diy

/**
 * A new power with no movement on either axis.
 */
fun emptyParallaxPower(): ParallaxPower = ParallaxPower()
