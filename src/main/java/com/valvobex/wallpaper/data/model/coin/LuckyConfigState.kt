/*
 * Limits configState fields to spin (0) or countdown (1), checked only at source level.
 */
package com.valvobex.wallpaper.data.model.coin

import androidx.annotation.IntDef

@IntDef(LuckyConfigState.CONFIG_SPIN, LuckyConfigState.CONFIG_COUNT_DOWN)
@Retention(AnnotationRetention.SOURCE)
annotation class LuckyConfigState {
    companion object {
        const val CONFIG_SPIN = 0
        const val CONFIG_COUNT_DOWN = 1
    }
}
