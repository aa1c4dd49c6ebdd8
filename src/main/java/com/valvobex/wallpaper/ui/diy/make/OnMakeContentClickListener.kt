/*
 * Listener with one no-argument callback; addLayer takes one as a parameter.
 */
package com.valvobex.wallpaper.ui.diy.make

interface OnMakeContentClickListener {

    fun onContentClick()
}
