/*
 * Functional callback that receives the MakeLayer from a delete, possibly null.
 */
package com.valvobex.wallpaper.ui.diy.make

import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer

fun interface OnDeleteLayerResultListener {

    fun onDeleteMakeLayer(layer: MakeLayer?)
}
