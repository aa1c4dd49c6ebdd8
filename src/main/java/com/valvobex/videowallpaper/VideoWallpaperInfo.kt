/*
 * Persists the wallpaper's video choice in private SharedPreferences and reads it back as a
 * VideoWallpaperInfo. The service listens to the same preferences and reloads when the URI key
 * changes.
 */
package com.valvobex.videowallpaper

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

/**
 * What the video wallpaper plays: [type] 1 for a feed video downloaded to the cache, 2 for a DIY
 * video; [rotation] is the clockwise rotation recorded in the video file (degrees).
 */
data class VideoWallpaperInfo(val type: Int, val uri: Uri, val rotation: Int)

private const val SETTINGS_NAME = "video_wallpaper_settings"
/**
 * Internal so the service can match this key in its change listener.
 */
internal const val KEY_VIDEO_URI = "uri"
private const val KEY_VIDEO_TYPE = "type"
private const val KEY_VIDEO_ROTATION = "rotation"

internal fun Context.videoWallpaperPreferences(): SharedPreferences =
    getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)

/** Stores the video for [VideoWallpaperService]; a running wallpaper switches to it. */
fun Context.setVideoWallpaperInfoForService(type: Int, uri: Uri, rotation: Int) {
    // All three values go into one edit, so type and rotation are already in memory when a
    // listener for the URI key runs. apply updates memory at once and writes to disk in the
    // background.
    videoWallpaperPreferences().edit()
        .putInt(KEY_VIDEO_TYPE, type)
        .putInt(KEY_VIDEO_ROTATION, rotation)
        .putString(KEY_VIDEO_URI, uri.toString())
        .apply()
}

/** The stored video, or null when none was set. */
fun Context.getVideoWallpaperInfoForService(): VideoWallpaperInfo? {
    val prefs = videoWallpaperPreferences()
    // Only the URI decides presence. Without a URI there is no info, whatever type or rotation is
    // stored.
    val uri = prefs.getString(KEY_VIDEO_URI, null) ?: return null
    return VideoWallpaperInfo(prefs.getInt(KEY_VIDEO_TYPE, 1), Uri.parse(uri), prefs.getInt(KEY_VIDEO_ROTATION, 0))
}
