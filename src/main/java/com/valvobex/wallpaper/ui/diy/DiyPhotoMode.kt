/*
 * Source-only IntDef limiting an Int to two photo modes, 0 or 3; lint flags other values, while
 * runtime sees plain Ints.
 */
package com.valvobex.wallpaper.ui.diy

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
    DiyPhotoMode.MODE_NORMAL,
    DiyPhotoMode.MODE_ALBUM_AND_CROP
)
@Retention(AnnotationRetention.SOURCE)
annotation class DiyPhotoMode {
    companion object {
        const val MODE_NORMAL = 0  //默认的模式
        const val MODE_ALBUM_AND_CROP = 3  //相册并剪切图片模式
    }
}
