/*
 * Callbacks reporting whether the path is completed and changes of path-drawing mode.
 */
package com.yalantis.ucrop.callback

interface PathOverlayViewStateChangedListener {
    fun onPathStateChanged(completed: Boolean)
    fun onModeChanged(drawPathMode: Boolean)
}
