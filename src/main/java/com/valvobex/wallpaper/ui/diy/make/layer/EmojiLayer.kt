/*
 * Empty interface that EmojiMakeLayer implements; it declares no members.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

interface EmojiLayer {
}
