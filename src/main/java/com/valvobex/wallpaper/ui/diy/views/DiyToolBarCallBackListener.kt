/*
 * Toolbar callbacks; the move-up and move-down handlers default to no-ops.
 */
package com.valvobex.wallpaper.ui.diy.views

interface DiyToolBarCallBackListener {

    fun onToolBarBack()

    fun onToolBarControl()

    fun onToolBarMoveUp() {}

    fun onToolBarMoveDown() {}
}
