/*
 * Holds one process-wide box configuration in memory, stores it as JSON in private
 * SharedPreferences, and passes changes to a single listener. The preview path puts a
 * configuration in the cache and reads it back without touching storage.
 * flushAndNotifyBoxElementsChange then saves the cached value and hands it to the live engine.
 * getBoxElements loads storage only when the cache is empty.
 */
package com.valvobex.gwp

import android.content.Context
import com.google.gson.GsonBuilder
import com.valvobex.jbox2d.BoxElements

object GravityWallpaperSettings {
    private const val KEY_GRAVITY_WALLPAPER = "gravity_wallpaper"
    private const val SETTINGS_NAME = "gravity_wallpaper_settings"
    /**
     * Shared by the preview and live paths: once set, getBoxElements returns it without reading
     * storage.
     */
    private var boxElementsCache: BoxElements? = null
    /**
     * Single slot, so each set replaces the previous listener.
     */
    private var onBoxElementsChangedListener: OnBoxElementsChangedListener? = null

    private val gson by lazy { GsonBuilder().create() }

    interface OnBoxElementsChangedListener {
        fun onBoxElementsChanged(boxElements: BoxElements)
    }

    fun getOnBoxElementsChangedListener(): OnBoxElementsChangedListener? = onBoxElementsChangedListener

    fun setOnBoxElementsChangedListener(listener: OnBoxElementsChangedListener?) {
        onBoxElementsChangedListener = listener
    }

    fun flushAndNotifyBoxElementsChange(applicationContext: Context) {
        // Does nothing when nothing is cached: nothing is written and no one is notified.
        val cache = this.boxElementsCache ?: return
        val settings = applicationContext.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
        settings.edit().putString(KEY_GRAVITY_WALLPAPER, gson.toJson(cache)).apply()
        // The listener gets the in-memory value directly; apply() only schedules the write to
        // disk.
        onBoxElementsChangedListener?.onBoxElementsChanged(cache)
    }

    fun getBoxElements(context: Context): BoxElements? {
        val cache = boxElementsCache
        if (cache != null) return cache
        val settings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
        // A missing key returns null without touching the cache.
        val settingsJson = settings.getString(KEY_GRAVITY_WALLPAPER, null) ?: return null
        val loadedBoxElements = try {
            gson.fromJson(settingsJson, BoxElements::class.java)
        } catch (e: Exception) {
            null
        }
        boxElementsCache = loadedBoxElements
        return loadedBoxElements
    }

    /**
     * Never reads storage, so this is null until a configuration is set or loaded in this process.
     */
    fun getPreviewBoxElements(): BoxElements? = boxElementsCache

    fun setPreviewBoxElements(boxElements: BoxElements) {
        this.boxElementsCache = boxElements
    }
}
