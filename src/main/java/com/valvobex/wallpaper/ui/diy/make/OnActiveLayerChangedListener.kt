/*
 * Functional callback that receives the index of the newly active layer.
 */
package com.valvobex.wallpaper.ui.diy.make

fun interface OnActiveLayerChangedListener {

    fun onActiveLayerChanged(activeLayerIndex: Int)
}
