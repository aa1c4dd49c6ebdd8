/*
 * Runs a live wallpaper whose engine, on creation, reads the saved parallax image and builds a
 * surface view that draws into the wallpaper's own surface holder. It then starts a ParallaxEngine
 * at a resolution chosen by whether this is a preview. Non-preview engines register as the
 * image-changed listener, so a newly chosen image restarts rendering. onDestroy tears down the
 * engine, the view and that registration. Visibility changes pause and resume rendering.
 */
package com.kk.parallax.threed.wallpaper

import android.content.Context
import android.service.wallpaper.WallpaperService
import android.util.AttributeSet
import android.view.SurfaceHolder
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution
import com.valvobex.util.getScreenWidth
import com.valvobex.util.screenHeight

class ParallaxWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine {
        return WallpaperEngine()
    }

    inner class WallpaperEngine :
        Engine(), ParallaxWallpaperSettings.OnParallaxImageChangedListener {

        @JvmField
        var surfaceView: WallpaperSurfaceView? = null
        @JvmField
        var gLEngine: ParallaxEngine? = null

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // If no image is saved, creation stops here and leaves surfaceView and gLEngine null,
            // so the null-safe calls in the other callbacks do nothing.
            val parallaxImage =
                ParallaxWallpaperSettings.getParallaxImage(this@ParallaxWallpaperService.applicationContext)
                    ?: return
            val view = WallpaperSurfaceView(this@ParallaxWallpaperService)
            surfaceView = view
            val resolution = if (isPreview) {
                Resolution.previewResolution(this@ParallaxWallpaperService.applicationContext)
            } else {
                Resolution(
                    getScreenWidth(),
                    this@ParallaxWallpaperService.applicationContext.screenHeight(),
                )
            }
            gLEngine =
                ParallaxEngine(view, this@ParallaxWallpaperService.applicationContext, resolution)
            gLEngine?.start(parallaxImage)

            // Previews neither set nor clear the listener, so only the installed wallpaper reacts
            // to image changes.
            if (!isPreview) {
                ParallaxWallpaperSettings.setOnParallaxImageChangedListener(this)
            }
        }


        override fun onDestroy() {
            gLEngine?.destroy()
            surfaceView?.onDestroy()
            if (!isPreview) {
                ParallaxWallpaperSettings.setOnParallaxImageChangedListener(null)
            }
            super.onDestroy()
        }

        /**
         * Reuses the running engine and restarts it with the new image rather than building
         * another engine.
         */
        override fun onParallaxImageChanged(parallaxImage: ParallaxImage) {
            gLEngine?.start(parallaxImage)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                gLEngine?.resume()
            } else {
                gLEngine?.pause()
            }
        }

        inner class WallpaperSurfaceView(
            context: Context,
            attrs: AttributeSet? = null,
        ) : ParallaxSurfaceView(context, attrs) {
            // Renders into the wallpaper engine's surface instead of a window surface
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            /**
             * The view is never added to a window here, so its detach teardown is triggered by
             * hand.
             */
            fun onDestroy() {
                onDetachedFromWindow()
            }
        }
    }

}
