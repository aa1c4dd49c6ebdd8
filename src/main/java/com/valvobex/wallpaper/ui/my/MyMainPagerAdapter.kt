/*
 * Feeds ViewPager2 a fixed set of three pages, building each page by calling the injected factory
 * with its position, and holds the tab labels for the same positions.
 */
package com.valvobex.wallpaper.ui.my

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvobex.wallpaper.R

class MyMainPagerAdapter(
  fragment: Fragment,
  private val factory: (position: Int) -> Fragment
) : FragmentStateAdapter(fragment) {

  /**
   * Filled once in init in page order DIY, saved, liked; it must stay in line with ITEM_COUNT and
   * MyWallpapersSelect.toPosition.
   */
  private val tabText = mutableListOf<String>()

  init {
    with(fragment) {
      tabText.add(getString(R.string.my_wallpaper_diy))
      tabText.add(getString(R.string.my_wallpaper_saved))
      tabText.add(getString(R.string.my_wallpaper_liked))
    }
  }

  companion object {
    private const val ITEM_COUNT = 3
  }

  override fun getItemCount(): Int = ITEM_COUNT

  override fun createFragment(position: Int): Fragment = factory(position)

  /**
   * A position outside 0..2 returns an empty label instead of throwing.
   */
  fun getTabText(position: Int): String {
    return if (position < 0 || position >= tabText.size) {
      ""
    } else {
      tabText[position]
    }
  }
}
