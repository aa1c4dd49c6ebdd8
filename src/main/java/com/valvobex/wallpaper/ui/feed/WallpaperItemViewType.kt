/*
 * A source-only annotation for ints that are feed item view types. The companion holds the seven
 * type codes, 0 through 6, that feed adapters switch on.
 */
package com.valvobex.wallpaper.ui.feed

@Target(AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class WallpaperItemViewType {
    companion object {
        const val TYPE_SECTION_TITLE = 0
        const val TYPE_WALLPAPER: Int = 1
        const val TYPE_NATIVE_AD: Int = 2
        const val TYPE_NATIVE_AD_PLACEHOLDER: Int = 3
        const val TYPE_LOADING_MORE: Int = 4
        const val TYPE_WALLPAPER_MYSTERY: Int = 5
        const val TYPE_WALLPAPER_PROMOTION: Int = 6
    }
}
