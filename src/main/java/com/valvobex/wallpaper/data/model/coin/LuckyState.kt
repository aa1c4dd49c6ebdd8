/*
 * Names the three prize marks: 0 unmarked, 1 right and 2 brevity right; a Lucky made from a Task
 * starts at 0.
 */
package com.valvobex.wallpaper.data.model.coin

import androidx.annotation.IntDef

@IntDef(LuckyState.LUCKY_STATE_UN_RIGHT, LuckyState.LUCKY_STATE_RIGHT, LuckyState.LUCKY_STATE_BREVITY_RIGHT)
@Retention(AnnotationRetention.SOURCE)
annotation class LuckyState {
    companion object {
        const val LUCKY_STATE_UN_RIGHT = 0
        const val LUCKY_STATE_RIGHT = 1
        const val LUCKY_STATE_BREVITY_RIGHT = 2
    }
}
