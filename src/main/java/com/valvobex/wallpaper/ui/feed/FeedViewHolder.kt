/*
 * Lazily loads the video, parallax and gravity tag drawables and keeps each one in a module-level
 * variable, so every feed item shares a single instance. Each getter loads from the application
 * context, so the cached drawable does not hold on to an activity. clearViewHolderCaches sets all
 * three back to null, and the next getter call loads them again.
 */
package com.valvobex.wallpaper.ui.feed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.valvobex.wallpaper.R

internal var videoTagDrawable: Drawable? = null

internal var parallaxTagDrawable: Drawable? = null

internal var gravityTagDrawable: Drawable? = null

internal fun getVideoTagDrawable(context: Context): Drawable? {
    // A failed lookup leaves the field null, so the next call tries again.
    if (videoTagDrawable == null) videoTagDrawable =
        ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_video_tag)
    return videoTagDrawable
}

internal fun getParallaxTagDrawable(context: Context): Drawable? {
    if (parallaxTagDrawable == null) parallaxTagDrawable =
        ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_parallax_tag)
    return parallaxTagDrawable
}

internal fun getGravityTagDrawable(context: Context): Drawable? {
    if (gravityTagDrawable == null) gravityTagDrawable =
        ContextCompat.getDrawable(context.applicationContext, R.drawable.ic_gravity_tag)
    return gravityTagDrawable
}

fun clearViewHolderCaches() {
    videoTagDrawable = null
    parallaxTagDrawable = null
    gravityTagDrawable = null
}
