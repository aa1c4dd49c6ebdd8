/*
 * Shadows WallpaperManager so tests can check which image the app set: setStream decodes the
 * stream into a bitmap and stores it in the shared companion map under its screen flag, and
 * getWallpaperInfo reports no live wallpaper.
 */
package com.valvobex.wallpaper.run

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.InputStream

/**
 * Stands in for Robolectric's own WallpaperManager shadow, which names android.app.wallpaper.WallpaperDescription,
 * a class SDK 35 lacks, and so cannot load. It records the image set for each screen and reports no live wallpaper.
 * Register it with `@Config(shadows = [RecordingWallpaperManager::class])`.
 */
@Implements(WallpaperManager::class)
class RecordingWallpaperManager {
    @Implementation
    fun setStream(data: InputStream, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int {
        // A later set for the same flag replaces the earlier bitmap; the map outlives each test.
        set[which] = BitmapFactory.decodeStream(data)
        // Answers a fixed wallpaper id of 1.
        return 1
    }

    @Implementation
    fun getWallpaperInfo(): WallpaperInfo? = null

    companion object {
        /** The images set so far, by WallpaperManager.FLAG_SYSTEM / FLAG_LOCK. */
        val set = HashMap<Int, Bitmap>()
    }
}
