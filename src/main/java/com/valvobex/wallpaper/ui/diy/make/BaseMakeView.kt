/*
 * Base SurfaceView for the DIY editor canvas. It holds the listener fields that MakeView declares
 * and turns surface and lifecycle callbacks into overridable hooks. initMakeView must be called
 * with a Lifecycle before any hook can fire: it places the surface on top as a transparent layer,
 * registers for surface callbacks and observes the lifecycle. The callback overrides are final and
 * only forward, so subclasses add behavior through onSurfaceCreated, the required
 * onSurfaceChanged, onSurfaceDestroyed and the lifecycle hooks.
 */
package com.valvobex.wallpaper.ui.diy.make

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

abstract class BaseMakeView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null
) : SurfaceView(mContext, attrs), MakeView, SurfaceHolder.Callback, LifecycleEventObserver {

    fun getSurfaceHolder(): SurfaceHolder = holder

    private var onMakeViewClickListener: View.OnClickListener? = null
    final override fun getOnMakeViewClickListener() = onMakeViewClickListener
    final override fun setOnMakeViewClickListener(listener: View.OnClickListener?) { onMakeViewClickListener = listener }

    private var onActiveLayerChangedListener: OnActiveLayerChangedListener? = null
    final override fun getOnActiveLayerChangedListener() = onActiveLayerChangedListener
    final override fun setOnActiveLayerChangedListener(listener: OnActiveLayerChangedListener?) { onActiveLayerChangedListener = listener }
    private var onDeleteLayerResultListener: OnDeleteLayerResultListener? = null
    final override fun getOnDeleteLayerResultListener() = onDeleteLayerResultListener
    final override fun setOnDeleteLayerResultListener(listener: OnDeleteLayerResultListener?) { onDeleteLayerResultListener = listener }

    fun initMakeView(lifecycle: Lifecycle) {
        // Putting the surface on top with a TRANSPARENT format lets pixels the subclass leaves
        // clear show the window content beneath.
        setZOrderOnTop(true)
        getSurfaceHolder().setFormat(PixelFormat.TRANSPARENT)
        getSurfaceHolder().addCallback(this)
        lifecycle.addObserver(this)
    }

    final override fun surfaceCreated(holder: SurfaceHolder) {
        onSurfaceCreated(holder)
    }

    open fun onSurfaceCreated(holder: SurfaceHolder) {}

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY falls into the empty branch, so each concrete event reaches exactly one hook.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    /**
     * Clears the active-layer and delete-result listeners when the lifecycle ends. Overrides
     * should call super to keep that behavior.
     */
    open fun onDestroy() {
        onActiveLayerChangedListener = null
        onDeleteLayerResultListener = null
    }

    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        onSurfaceChanged(holder, format, width, height)
    }

    /**
     * Abstract, so every subclass must handle size and format changes of the surface.
     */
    abstract fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)

    final override fun surfaceDestroyed(holder: SurfaceHolder) {
        onSurfaceDestroyed(holder)
    }

    open fun onSurfaceDestroyed(holder: SurfaceHolder) {}
}
