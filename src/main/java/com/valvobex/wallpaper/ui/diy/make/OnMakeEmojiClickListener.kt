/*
 * Functional callback that receives an emoji as a plain string.
 */
package com.valvobex.wallpaper.ui.diy.make

fun interface OnMakeEmojiClickListener {

    fun onEmojiClick(emoji: String)
}
