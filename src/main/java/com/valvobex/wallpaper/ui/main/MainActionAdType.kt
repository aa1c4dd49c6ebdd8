/*
 * Source-only IntDef annotation restricting annotated Int values to its single constant,
 * SHOW_DIY_ACTION_EXIT_AD.
 */
package com.valvobex.wallpaper.ui.main

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
@IntDef(MainActionAdType.SHOW_DIY_ACTION_EXIT_AD)
annotation class MainActionAdType {
    companion object {
        const val SHOW_DIY_ACTION_EXIT_AD = 3
    }
}
