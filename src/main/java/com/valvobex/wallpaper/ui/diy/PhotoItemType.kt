/*
 * Source-only IntDef listing four item kinds numbered 1 to 4; the annotation is gone after
 * compilation, so the values travel as plain Ints.
 */
package com.valvobex.wallpaper.ui.diy

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    PhotoItemType.ITEM_PHOTO,
    PhotoItemType.ITEM_EMOJI,
    PhotoItemType.ITEM_STICKERS,
    PhotoItemType.ITEM_FONT
)
@Retention(AnnotationRetention.SOURCE)
annotation class PhotoItemType {
    companion object {
        const val ITEM_PHOTO = 1
        const val ITEM_EMOJI = 2
        const val ITEM_STICKERS = 3
        const val ITEM_FONT = 4
    }
}
