package com.valvobex.wallpaper.ui.video

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleObserver
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Plays the detail page's video preview with one shared player, following the lifecycle it
 * observes.
 */
interface LiveWpController : LifecycleObserver {
    /**
     * Loads the video at [uri] into the player; the artwork stays shown until playback is ready.
     */
    fun prepare(uri: String)

    /**
     * Moves the player to [playerView] and remembers the artwork and loading views shown until
     * playback is ready; nulls detach the player from every view.
     */
    fun swapPlayerView(playerView: PlayerView?, imageView: ImageView?, loadingView: View?)
}
