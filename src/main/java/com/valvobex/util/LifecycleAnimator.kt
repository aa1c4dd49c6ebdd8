/*
 * Ties an Animator to a lifecycle when this class is added as an observer: the animator starts on
 * each resume, pauses on pause and is cancelled on destroy. Every other event is ignored.
 */
package com.valvobex.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAnimator(
    private val animator: Animator
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Runs on every ON_RESUME, the first one included.
                animator.start()
            }
            Lifecycle.Event.ON_PAUSE -> {
                animator.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                animator.cancel()
            }
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_ANY -> {
                // ignored
            }
        }
    }

}
