/*
 * A source-retained IntDef that lets lint limit annotated Int values to the three constants below.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.annotation.IntDef

@IntDef(MysteryChangeState.INITIAL, MysteryChangeState.LOADING, MysteryChangeState.SUCCESS)
@Retention(AnnotationRetention.SOURCE)
annotation class MysteryChangeState {
    companion object {
        /**
         * The values must stay distinct, because listeners tell the states apart only by these
         * numbers.
         */
        const val INITIAL = 256
        const val LOADING = 258
        const val SUCCESS = 272
    }
}
