/*
 * Limits annotated Int values to the four crop navigation constants, 1 to 4. Lint checks the
 * values, and RUNTIME retention keeps the annotation visible to reflection.
 */
package com.valvobex.wallpaper.ui.diy.crop

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(CropNavi.NAVI_PATH, CropNavi.NAVI_SHAPE, CropNavi.NAVI_ASPECT, CropNavi.NAVI_ROTATION)
annotation class CropNavi {
    companion object {
        const val NAVI_PATH = 1
        const val NAVI_SHAPE = 2
        const val NAVI_ASPECT = 3
        const val NAVI_ROTATION = 4
    }
}
