/*
 * Wraps one private SharedPreferences file with typed get and put calls. A missing key returns the
 * given default, and a key stored under another type makes the getter throw ClassCastException.
 */
package com.valvobex.util

import android.content.Context
import android.content.SharedPreferences

import com.valvobex.wallpaper.WallpaperApplication

/**
 * Small key-value store for app state (coin balance, check-in times, rating flags and the like),
 * kept in one SharedPreferences file of the application context. Writes are applied
 * asynchronously; reads see them at once.
 */
object SPUtils {

    /**
     * The file name is part of the stored data; a different name starts from empty values.
     */
    private const val PREFS_NAME = "wallpaper_prefs"

    /** Looked up on every call, so a new application context (as in tests) is always used. */
    private val prefs: SharedPreferences
        get() = WallpaperApplication.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * apply returns before the disk write, so a value put just before the process dies can be
     * lost.
     */
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
