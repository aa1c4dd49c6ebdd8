/*
 * Builds the tab pages for a wallpaper category pager: four fixed pages, plus a fifth promotion
 * page at index 4 shown only when a remote config flag is "1" and a given package is not
 * installed. The page count is computed when the adapter is constructed and cached in _count.
 * getItem and getPageTitle both switch on position, so index 4 is reachable only when the count is
 * 5. updatePromotionTabStatus recomputes the count and notifies the pager only when it has
 * changed.
 */
package com.valvobex.wallpaper.ui.feed

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.valvobex.util.isPackageInstalled
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.ui.promotion.WallpaperPromotionFragment

@SuppressLint("WrongConstant")
class WallpaperPagerAdapter(
    private val fragment: Fragment
) : FragmentPagerAdapter(fragment.childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This runs during construction, so when the flag is "1" the fragment must already be
     * attached, because needShowPromotionTab calls requireContext.
     */
    private var _count: Int = computeCount()

    override fun getCount() = _count

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for a position yet, and any
     * unknown position falls back to the home page.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> HomeWallpapersFragment()
        1 -> VideoWallpapersFragment()
        2 -> ParallaxWallpapersFragment()
        3 -> GravityWallpapersFragment()
        GUIDE_THE_AMOUNT_PAGER_INDEX -> WallpaperPromotionFragment()
        else -> HomeWallpapersFragment()
    }

    override fun getPageTitle(position: Int) = when (position) {
        0 -> fragment.getString(R.string.home)
        1 -> fragment.getString(R.string.video)
        2 -> fragment.getString(R.string.parallax)
        3 -> fragment.getString(R.string.gravity)
        GUIDE_THE_AMOUNT_PAGER_INDEX -> fragment.getString(R.string.title_wallpaper_promotion_tab)
        else -> "Undefined"
    }

    companion object {
        /**
         * This must stay 4, because computeCount adds the promotion page as the fifth one.
         */
        const val GUIDE_THE_AMOUNT_PAGER_INDEX = 4
    }

    private fun computeCount() =
        if (needShowPromotionTab()) 5 else 4

    /**
     * This returns true only when the flag is "1" and the package is absent, so a flag of "1" with
     * the package installed gives a count of 4.
     */
    private fun needShowPromotionTab(): Boolean {
        val install = RemoteConfig.getString("valvobex_install_tab") == "1"
        if (!install) return false
        val packageManager = fragment.requireContext().applicationContext.packageManager
        val whether = isPackageInstalled("com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex", packageManager)
        // 已经安装了，隐藏安装tab
        if (whether) return false

        return install
    }

    /**
     * Skipping notifyDataSetChanged when the count is unchanged avoids rebuilding the pages for
     * nothing.
     */
    fun updatePromotionTabStatus() {
        val newCount = computeCount()
        if (_count != newCount) {
            _count = newCount
            notifyDataSetChanged()
        }
    }
}
