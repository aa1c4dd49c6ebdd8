/*
 * Base wallpaper service whose engines draw frames with a Renderer in a loop on the main thread.
 * Becoming visible creates the renderer through onCreateRender, sized with the last surface
 * dimensions, then posts run to a main-looper handler. Each run draws one frame and reposts itself
 * while the running flag is set. Hiding the wallpaper clears the flag and stops the renderer.
 * Destroying the surface releases the renderer, so the next visible change builds a new one.
 */
package com.valvobex.gwp

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.valvobex.jbox2d.Renderer

abstract class RunnableWallpaperService : WallpaperService() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner abstract class WallpaperEngine : Engine(), Runnable {
        /**
         * Created on first start and cleared when the surface is destroyed; it uses the main
         * looper, so frames are drawn on the main thread.
         */
        private var handler: Handler? = null

        /**
         * Checked at the end of each frame; clearing it ends the loop after the current frame.
         */
        @Volatile
        private var running = false
        protected var renderer: Renderer? = null
        /**
         * Zero until the first onSurfaceChanged, so a renderer created earlier is sized 0x0.
         */
        protected var surfaceWidth: Int = 0
        protected var surfaceHeight: Int = 0

        /**
         * Only records the size; an existing renderer learns the new size only after it is
         * destroyed and recreated.
         */
        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            this.surfaceWidth = width
            this.surfaceHeight = height
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            // A frame that is already queued finds the handler null and does not repost.
            running = false
            handler = null
            renderer?.destroy()
            renderer = null
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder?) {

        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // onCreateRender may return null; then nothing starts, and the next visible change
                // tries again.
                if (renderer == null) {
                    renderer = onCreateRender()
                    renderer?.onSurfaceChanged(surfaceWidth, surfaceHeight)
                }

                // The running check keeps a repeated visible event from starting a second loop.
                if (renderer != null && !running) {
                    running = true
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                    }
                    handler?.post(this)
                    renderer?.start()
                }
            } else {
                running = false
                renderer?.stop()
            }
        }

        // Draws one frame, then reposts itself on the handler while still running.
        override fun run() {
            // When the surface is invalid, drawing is skipped but the loop keeps reposting.
            if (surfaceHolder.surface.isValid) {
                var canvas: Canvas? = null
                try {
                    canvas = surfaceHolder.lockCanvas()
                    if (canvas != null && renderer != null) {
                        renderer?.onDrawFrame(canvas)
                    }
                } catch (e: Exception) {
                    // Any lock or draw failure stops the loop until the wallpaper becomes visible
                    // again.
                    running = false
                } finally {
                    try {
                        if (canvas != null)
                            surfaceHolder.unlockCanvasAndPost(canvas)
                    } catch (ignore: java.lang.Exception) {
                        running = false
                    }
                }
            }
            if (running) {
                // Posted with no delay, so the frame rate depends on how fast lockCanvas and
                // drawing return.
                handler?.post(this)
            }
        }

        override fun onDestroy() {

        }

        /**
         * Called on each visible change while no renderer exists; returning null draws nothing.
         */
        protected abstract fun onCreateRender(): Renderer?
    }

    companion object {
        private const val TAG = "RunnableWpService"
    }
}
