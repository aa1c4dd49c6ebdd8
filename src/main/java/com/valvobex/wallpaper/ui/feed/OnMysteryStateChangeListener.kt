/*
 * A callback for mystery state changes and for dismissing the mystery view.
 */
package com.valvobex.wallpaper.ui.feed

interface OnMysteryStateChangeListener {
    fun onMysteryChangeState(@MysteryChangeState newState: Int)

    fun onDismissMysteryView()
}
