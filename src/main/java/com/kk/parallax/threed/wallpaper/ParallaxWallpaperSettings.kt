/*
 * Writers call setParallaxImage, which stores the image under one key of one preferences file and
 * then calls the single registered listener in the same call. Readers use getParallaxImage, which
 * decodes that key again. The listener hears every set, including one with an unchanged image.
 */
package com.kk.parallax.threed.wallpaper

import android.content.Context
import com.google.gson.Gson
import com.kk.parallax3d.model.ParallaxImage

/**
 * The image the parallax wallpaper shows, kept as Gson JSON in preferences, and one listener
 * slot that the running wallpaper uses to pick up a newly set image.
 */
object ParallaxWallpaperSettings {
    private const val SETTINGS_NAME = "parallax_wallpaper_settings"
    private const val KEY_PARALLAX_IMAGE = "parallax_image"

    private val gson = Gson()
    /**
     * One slot, held by this singleton until it is replaced or cleared with null.
     */
    private var listener: OnParallaxImageChangedListener? = null

    interface OnParallaxImageChangedListener {
        fun onParallaxImageChanged(parallaxImage: ParallaxImage)
    }

    /** Replaces the previous listener; null clears the slot. */
    fun setOnParallaxImageChangedListener(listener: OnParallaxImageChangedListener?) {
        this.listener = listener
    }

    /** Stores [image] and hands it to the listener. */
    fun setParallaxImage(context: Context, image: ParallaxImage) {
        // apply writes to disk in the background, so the listener runs before the write may have
        // finished.
        context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_PARALLAX_IMAGE, gson.toJson(image)).apply()
        listener?.onParallaxImageChanged(image)
    }

    /** The stored image, or null when none was set or it cannot be read. */
    fun getParallaxImage(context: Context): ParallaxImage? {
        val json = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_PARALLAX_IMAGE, null) ?: return null
        return try {
            // Any Gson failure, such as stored JSON that no longer fits ParallaxImage, ends in
            // null, the same as no image.
            gson.fromJson(json, ParallaxImage::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
