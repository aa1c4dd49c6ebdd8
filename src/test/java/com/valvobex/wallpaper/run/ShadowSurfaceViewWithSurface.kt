/*
 * Two Robolectric shadows give SurfaceView and GLSurfaceView a holder whose getSurface returns a
 * real, never-valid Surface object; the GL shadow inherits that holder and replaces pause and
 * resume with no-ops.
 */
package com.valvobex.wallpaper.run

import android.opengl.GLSurfaceView
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * Robolectric's SurfaceView holder answers null for `getSurface()`, where Android always has a
 * Surface. This holder answers a Surface that is never valid (nothing composites surfaces here),
 * so a view that checks `holder.surface.isValid` before drawing skips the frame, as Android does
 * before the surface exists, instead of crashing its drawing thread.
 */
@Implements(SurfaceView::class)
open class ShadowSurfaceViewWithSurface : ShadowSurfaceView() {
    /**
     * One holder per shadow, returned on every getHolder call, so each caller sees the same holder
     * and Surface for the view's lifetime.
     */
    private val holder = object : FakeSurfaceHolder() {
        // Built through the no-argument constructor by reflection; a Surface made this way is not
        // valid.
        private val surface = Surface::class.java.getDeclaredConstructor().newInstance()

        override fun getSurface(): Surface = surface
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = holder
}

/**
 * The same holder for GLSurfaceView (its own shadow would not be the SurfaceView shadow above), with
 * Robolectric's pause and resume, which leave the GL thread alone. Register it beside the one above.
 */
@Implements(GLSurfaceView::class)
class ShadowGLSurfaceViewWithSurface : ShadowSurfaceViewWithSurface() {
    /**
     * Empty, so pausing or resuming the view never touches its GL thread.
     */
    @Implementation
    fun onPause() {}

    @Implementation
    fun onResume() {}
}
