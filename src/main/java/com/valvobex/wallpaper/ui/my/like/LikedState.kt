/*
 * Source-only IntDef limiting annotated Int values to 1 (liked) or 0 (not liked).
 */
package com.valvobex.wallpaper.ui.my.like

import androidx.annotation.IntDef

@IntDef(
    LikedState.LIKED_ENABLED,
    LikedState.LIKED_DISABLED
)
@Retention(AnnotationRetention.SOURCE)
annotation class LikedState {
    companion object {
        const val LIKED_ENABLED = 1
        const val LIKED_DISABLED = 0
    }
}
