/*
 * Drives one ExoPlayer for a live wallpaper preview, tied to a lifecycle through
 * @OnLifecycleEvent. Start attaches the player to the current PlayerView and stop detaches it.
 * Resume and pause toggle playWhenReady, and destroy releases the player. Views are held through
 * weak references, so the controller does not keep them alive. swapPlayerView moves playback
 * between views, and a playback-state listener switches the loading and artwork overlays.
 */
package com.valvobex.wallpaper.ui.video

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.valvobex.view.gone
import com.valvobex.view.show
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class LiveWpControllerImpl(private val exoPlayer: ExoPlayer) : LiveWpController {

    /**
     * get() may return null once a view is collected or none was given, so every use is null-safe.
     */
    private var playerViewRef: Reference<PlayerView>? = null
    private var artworkViewRef: Reference<ImageView>? = null
    private var loadingViewRef: Reference<View>? = null


    /**
     * Loading begins here, but frames play only while playWhenReady is true, which onResume sets.
     */
    private fun preparePlayer(uri: Uri) {
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
    }

    // Hides the loading and artwork views once playback is ready, shows them otherwise
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) {
                    loadingViewRef?.get()?.gone()
                    artworkViewRef?.get()?.gone()
                } else {
                    loadingViewRef?.get()?.show()
                    artworkViewRef?.get()?.show()
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A released ExoPlayer cannot be prepared again, so this controller is good for a single
        // lifecycle.
        exoPlayer.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        exoPlayer.playWhenReady = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        exoPlayer.playWhenReady = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        playerViewRef?.get()?.player = exoPlayer
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        playerViewRef?.get()?.player = null
    }

    override fun prepare(uri: String) {
        // Shows the still image first so it covers the view until the listener sees STATE_READY.
        artworkViewRef?.get()?.show()
        preparePlayer(Uri.parse(uri))
    }

    override fun swapPlayerView(playerView: PlayerView?, imageView: ImageView?, loadingView: View?) {
        // Detaches the player from the old view and attaches it to the new one; either may be
        // null.
        PlayerView.switchTargetView(exoPlayer, playerViewRef?.get(), playerView)
        // Old overlays that are not being reused are made visible again; a view passed in again is
        // left as it is.
        artworkViewRef?.get().takeIf { it != imageView }?.show()
        loadingViewRef?.get().takeIf { it != loadingView }?.show()
        // References are replaced only after the comparisons above; a null argument gives a
        // reference whose get() returns null.
        loadingViewRef = WeakReference(loadingView)
        artworkViewRef = WeakReference(imageView)
        playerViewRef = WeakReference(playerView)
    }
}
