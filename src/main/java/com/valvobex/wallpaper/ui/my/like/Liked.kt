/*
 * Helpers for the like and unlock UI: one picks the heart icon for a liked state, and two copy
 * per-wallpaper state from stored History or LikedWallpaper records onto a wallpaper list,
 * matching entries by key.
 */
package com.valvobex.wallpaper.ui.my.like

import android.widget.ImageView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

const val LIKED_TAG = "Liked"

/**
 * Any value other than 1 shows the disabled icon, using the VIP variant when ads are removed.
 */
fun ImageView.changeLikedDrawable(likedState: Int) {
    if (likedState ==1) {
        setImageResource(R.drawable.ic_like_enabled)
    } else {
        if (isRemoveAD()) {
            setImageResource(R.drawable.ic_like_disabled_vip)
        } else {
            setImageResource(R.drawable.ic_like_disabled)
        }
    }
}

/**
 * Items with no key match keep their state, and a null or empty history changes nothing. Each item
 * scans the history linearly, so n items against m records take up to n×m comparisons.
 */
fun List<Wallpaper>.syncAllLikedStateForUnlockState(history: History) {
    val historyItems = history.wallpapers
    if (historyItems.isNullOrEmpty()) {
        return
    }
    forEach {item ->
        historyItems.firstOrNull{it.key == item.key}?.let {
            item.state.set(it.state)
        }
    }
}

fun List<Wallpaper>.syncAllWallpaperLikedState(liked: LikedWallpaper) {
    val likedItems = liked.wallpapers
    if (likedItems.isNullOrEmpty()) {
        return
    }
    forEach {item ->
        likedItems.firstOrNull{it.key == item.key}?.let {
            item.state.syncLikeState(it.state)
        }
    }
}
