/*
 * A GLES 2 surface that keeps its EGL context across pause where the device allows it.
 */
package com.kk.parallax3d.engine.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/**
 * GL ES 2 surface the parallax engine draws on; the engine sets its renderer.
 */
open class ParallaxSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GLSurfaceView(context, attrs) {

    init {
        // Must come before the engine's setRenderer. If the context is still lost,
        // onSurfaceCreated uploads the textures again.
        setEGLContextClientVersion(2)
        preserveEGLContextOnPause = true
    }
}
