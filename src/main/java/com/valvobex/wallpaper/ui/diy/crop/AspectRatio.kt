/*
 * Describes a crop ratio by a title and X and Y parts, with a shared preset list. The "Origin" and
 * "Free" presets hold 0 for both parts, so their numbers give no ratio on their own.
 */
package com.valvobex.wallpaper.ui.diy.crop

import java.util.ArrayList

data class AspectRatio(
    val aspectRatioTitle: String?,
    val aspectRatioX: Int,
    val aspectRatioY: Int
) {
    companion object {
        const val ASPECT_RATIO_ORIGIN_TITLE = "Origin"
        const val ASPECT_RATIO_FREE_TITLE = "Free"
        /**
         * A single mutable list shared by all callers, so any change to it is seen everywhere.
         */
        val COMMON_ASPECT_RATIO_LIST: ArrayList<AspectRatio> = arrayListOf(
            AspectRatio(ASPECT_RATIO_ORIGIN_TITLE, 0, 0),
            AspectRatio(ASPECT_RATIO_FREE_TITLE, 0, 0),
            AspectRatio("equality", 1, 1),
            AspectRatio("threetotwo", 2, 3),
            AspectRatio("twotothree", 3, 4),
            AspectRatio("sixteentonine", 9, 16),
        )
    }
}
