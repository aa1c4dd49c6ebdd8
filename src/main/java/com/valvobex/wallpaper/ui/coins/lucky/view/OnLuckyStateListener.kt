/*
 * Single-method callback taking an integer position when a lucky run completes.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view

interface OnLuckyStateListener {
    fun luckyComplete(position: Int)
}
