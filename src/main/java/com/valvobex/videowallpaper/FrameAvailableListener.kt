package com.valvobex.videowallpaper

import android.graphics.SurfaceTexture

/**
 * Counts the frames made available by the renderer's SurfaceTexture.
 */
class FrameAvailableListener(private val renderer: GLES20VideoWallpaperRenderer) :
    SurfaceTexture.OnFrameAvailableListener {
    /**
     * Called on the SurfaceTexture's frame callback and only counts frames; nothing is drawn here.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        renderer.updatedFrame++
    }
}
