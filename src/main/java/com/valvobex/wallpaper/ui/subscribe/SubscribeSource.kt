/*
 * Marks a string as one of four fixed tags that record where a subscription screen was opened
 * from. The check is source-only, and DRAW's value is "navi".
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

@StringDef(
    SubscribeSource.DRAW,
    SubscribeSource.NOT_ENOUGH_DIALOG,
    SubscribeSource.DETAIL,
    SubscribeSource.COIN_CENTER
)
@Retention(AnnotationRetention.SOURCE)
annotation class SubscribeSource {
    companion object {
        const val DRAW = "navi"
        const val NOT_ENOUGH_DIALOG = "not_enough_dialog"
        const val DETAIL = "detail"
        const val COIN_CENTER = "coin_center"
    }
}
