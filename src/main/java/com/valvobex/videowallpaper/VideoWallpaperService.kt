/*
 * Runs one engine per wallpaper instance. Each engine owns an ExoPlayer and a GL view whose
 * renderer is given that player, and the view draws on the wallpaper surface. The engine loads the
 * stored video on create and again when the stored URI changes, and plays only while visible. On
 * destroy it drops the listener, the GL thread and the player.
 */
package com.valvobex.videowallpaper

import android.content.Context
import android.content.SharedPreferences
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Live wallpaper that loops the video stored by [setVideoWallpaperInfoForService], drawn with
 * GL ES 2 on the wallpaper surface. It plays while visible and switches when another video is
 * stored.
 */
class VideoWallpaperService : WallpaperService() {

    /**
     * A new engine per call, so each instance has its own player and GL thread.
     */
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine(), SharedPreferences.OnSharedPreferenceChangeListener {

        /** Player of the stored video; null before onCreate and after onDestroy. */
        private var player: SimpleExoPlayer? = null
        private var surfaceView: VideoSurfaceView? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val context = this@VideoWallpaperService
            val player = ExoPlayerBuilder(context).build()
            this.player = player
            surfaceView = VideoSurfaceView(context).apply {
                // The GL version must be set before setRenderer, which starts the GL thread.
                setEGLContextClientVersion(2)
                // Keeps the SurfaceTexture the player draws into across visibility changes.
                preserveEGLContextOnPause = true
                setRenderer(GLES20VideoWallpaperRenderer(player))
            }
            context.videoWallpaperPreferences().registerOnSharedPreferenceChangeListener(this)
            prepare()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // Playback and the GL thread both follow visibility, so a hidden wallpaper pauses
            // both.
            player?.playWhenReady = visible
            if (visible) surfaceView?.onResume() else surfaceView?.onPause()
        }

        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
            // Only the URI key triggers a reload, because type and rotation are written in the
            // same edit.
            if (key == KEY_VIDEO_URI) prepare()
        }

        override fun onDestroy() {
            // Unregistering first keeps a late change from preparing a released player. The GL
            // thread is stopped before the player it was given is released.
            this@VideoWallpaperService.videoWallpaperPreferences().unregisterOnSharedPreferenceChangeListener(this)
            surfaceView?.onDestroy()
            surfaceView = null
            player?.release()
            player = null
            super.onDestroy()
        }

        private fun prepare() {
            val info = this@VideoWallpaperService.getVideoWallpaperInfoForService() ?: return
            player?.apply {
                setMediaItem(MediaItem.fromUri(info.uri))
                prepare()
            }
        }

        /** A GL view that is never attached: it renders into this engine's surface. */
        inner class VideoSurfaceView(context: Context) : GLSurfaceView(context) {
            /**
             * GLSurfaceView adds itself as a callback on getHolder() when constructed, so
             * returning the engine's holder makes it draw on the wallpaper surface.
             */
            override fun getHolder(): SurfaceHolder = surfaceHolder

            fun onDestroy() {
                // Detaching is what ends a GLSurfaceView's render thread. This view is never
                // attached, so the call is made by hand.
                onDetachedFromWindow()
            }
        }
    }
}
