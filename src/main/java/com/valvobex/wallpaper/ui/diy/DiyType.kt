/*
 * Source-only IntDef of four DIY kinds, numbered 1 to 4, plus helpers that map a kind to an event
 * label, a remote config key and a bundled raw resource.
 */
package com.valvobex.wallpaper.ui.diy

import androidx.annotation.IntDef
import com.valvobex.wallpaper.R
import kotlin.annotation.AnnotationRetention

@IntDef(DiyType.DIY_PHOTO, DiyType.DIY_VIDEO, DiyType.DIY_PARALLAX, DiyType.DIY_GRAVITY)
@Retention(AnnotationRetention.SOURCE)
annotation class DiyType {
    companion object {
        const val DIY_PHOTO = 1
        const val DIY_VIDEO = 2
        const val DIY_PARALLAX = 3
        const val DIY_GRAVITY = 4

        /**
         * Values outside 1..4 map to "unknown" instead of throwing.
         */
        fun toEventType(type: Int): String {
            return when (type) {
                DIY_PHOTO -> "photo"
                DIY_VIDEO -> "video"
                DIY_PARALLAX -> "4d"
                DIY_GRAVITY -> "gravity"
                else ->"unknown"
            }
        }

        /**
         * Only DIY_PARALLAX gets the 4d key; every other value, invalid ones included, gets the
         * plain background key.
         */
        fun getRemoteConfigName(type: Int): String {
            return if (type == DIY_PARALLAX) "diy_4d_image_background" else "diy_image_background"

        }
        /**
         * Uses the same parallax-or-not split as getRemoteConfigName, so the raw resource and the
         * config key always come from the same branch.
         */
        fun getDefaultConfigResId(type: Int): Int {
            return if (type == DIY_PARALLAX) R.raw.diy_4d_image_background else R.raw.diy_image_background

        }
    }
}
