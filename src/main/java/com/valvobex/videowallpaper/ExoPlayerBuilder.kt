/*
 * Each build call makes a new player; the caller owns it and must release it when done.
 */
package com.valvobex.videowallpaper

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Builds the player used for video wallpapers and their previews: muted and looping.
 */
class ExoPlayerBuilder(private val context: Context) {

    fun build(): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        volume = 0f
    }
}
