/*
 * Runs the layout's coinLayoutClick callback on a click; nothing happens while that callback is
 * null.
 */
package com.valvobex.wallpaper.ui.coins

import android.view.View

class CoinsViewLayoutClickListener(private val layout: CoinsViewLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        layout.coinLayoutClick?.invoke()
    }

}
