/*
 * Names the three My wallpaper tabs as string keys and maps each key to its pager position.
 */
package com.valvobex.wallpaper.ui.my

@Retention(AnnotationRetention.SOURCE)
annotation class MyWallpapersSelect {

  companion object {

    /**
     * "Diy" gives 0 and "Saved" gives 1; any other string, SELECT_LIKED included, gives 2.
     */
    fun toPosition(select: String): Int {
      return when (select) {
        SELECT_HISTORY -> 1
        SELECT_DIY -> 0
        else -> 2
      }
    }

    const val SELECT_DIY = "Diy"
    const val SELECT_HISTORY = "Saved"
    const val SELECT_LIKED = "Liked"
  }
}
