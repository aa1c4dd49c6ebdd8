/*
 * Describes a parcelable feed section whose equality and hash rest on its key alone, with a grid
 * value clamped between two constants.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionItem(
        val key: String,
        val title: String?,
        private val grid: Int = 3,
        val leadingColorScheme: Int = 0
) : FeedItem, Parcelable {
    /**
     * Clamps grid into 2..3, so a stored 1 reads as 2 and a stored 5 reads as 3.
     */
    val effectGrid get() = grid.coerceAtLeast(GridType.GRID_BIG_ITEM).coerceAtMost(GridType.GRID_SMALL_ITEM)

    @Retention(AnnotationRetention.SOURCE)
    annotation class GridType {
        companion object {
            const val GRID_BIG_ITEM = 2
            const val GRID_SMALL_ITEM = 3
        }
    }


    /**
     * Title, grid and color scheme are ignored here, matching hashCode, which also uses only key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionItem) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
