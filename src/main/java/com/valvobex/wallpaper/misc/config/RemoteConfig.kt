package com.valvobex.wallpaper.misc.config

import android.content.Context

import com.valvobex.wallpaper.R

import org.xmlpull.v1.XmlPullParser

/**
 * Exact string match against ENABLED, so "true" or " 1" count as disabled.
 */
fun String.isABEnabled(): Boolean {
    return RemoteConfig.getString(this) == ENABLED
}

/**
 * The app's remote settings. No remote-config service is wired into this build, so every value
 * comes from the in-app defaults in res/xml/remote_config_defaults.xml; a key without a default
 * answers "" (or 0), and callers then fall back to their raw resources.
 */
object RemoteConfig {

    private val defaults = mutableMapOf<String, String>()

    /** Loads the in-app defaults; the application calls this once at start. */
    fun init(context: Context) {
        val parser = context.resources.getXml(R.xml.remote_config_defaults)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
                XmlPullParser.END_TAG -> tag = null
            }
        }
        parser.close()
    }

    fun getString(key: String): String = defaults[key].orEmpty()

    fun getInt(key: String): Int = getString(key).toIntOrNull() ?: 0

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L
}
