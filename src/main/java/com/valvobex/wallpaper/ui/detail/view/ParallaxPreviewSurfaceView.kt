/*
 * Renders a parallax wallpaper preview on a GL surface by handing work to a ParallaxEngine built
 * with this view. The engine's start, load and error callbacks are reposted to the main thread and
 * passed to optional listeners, which callers may set as properties or through the setter
 * functions. start skips an image equal to the one already running, while pause, resume and
 * destroy pass straight to the engine.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Resolution

class ParallaxPreviewSurfaceView(context: Context, attributeSet: AttributeSet? = null) :
    ParallaxSurfaceView(context, attributeSet) {
    private val parallaxEngine: ParallaxEngine =
        ParallaxEngine(
            this,
            context.applicationContext,
            Resolution.previewResolution(context),
            onStart = {
                ContextCompat.getMainExecutor(context).execute {
                    onParallaxLoadStart?.invoke()
                }
            },
            onLoad = {
                ContextCompat.getMainExecutor(context).execute {
                    onParallaxLoadEnd?.invoke()
                }
            },
            onError = {
                ContextCompat.getMainExecutor(context).execute {
                    onParallaxLoadError?.invoke()
                }
            }
        )

    var onParallaxLoadStart: (() -> Unit)? = null
    var onParallaxLoadEnd: (() -> Unit)? = null
    var onParallaxLoadError: (() -> Unit)? = null

    // The callers set the listeners in setter form; the JVM names keep clear of the properties' setters.
    @JvmName("setOnParallaxLoadStartListener")
    fun setOnParallaxLoadStart(listener: (() -> Unit)?) {
        onParallaxLoadStart = listener
    }

    @JvmName("setOnParallaxLoadEndListener")
    fun setOnParallaxLoadEnd(listener: (() -> Unit)?) {
        onParallaxLoadEnd = listener
    }

    @JvmName("setOnParallaxLoadErrorListener")
    fun setOnParallaxLoadError(listener: (() -> Unit)?) {
        onParallaxLoadError = listener
    }

    fun destroy() {
        // Cleared so a later start with the same image is not skipped.
        curParallaxImage = null
        parallaxEngine.destroy()
    }

    fun pause() {
        parallaxEngine.pause()
    }

    fun resume() {
        parallaxEngine.resume()
    }

    private var curParallaxImage: ParallaxImage? = null
    fun start(parallaxImage: ParallaxImage) {
        // Compared with equals, so an equal image that is a different instance is also skipped.
        if (curParallaxImage == parallaxImage) {
            return
        }
        parallaxEngine.start(parallaxImage)
        curParallaxImage = parallaxImage
    }
}
