/*
 * Source-only IntDef for preview or apply modes, with a helper that tests for the apply mode.
 */
package com.valvobex.wallpaper.ui.diy

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(DiyPreviewMode.MODE_PREVIEW, DiyPreviewMode.MODE_APPLY)
@Retention(AnnotationRetention.SOURCE)
annotation class DiyPreviewMode {
    companion object {
        const val MODE_PREVIEW = 0
        const val MODE_APPLY = 2
        /**
         * Any value other than 2, MODE_PREVIEW included, yields false.
         */
        fun isApply(mode: Int) = mode == MODE_APPLY
    }
}
