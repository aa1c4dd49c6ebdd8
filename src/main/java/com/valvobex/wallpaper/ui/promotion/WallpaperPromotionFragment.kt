/*
 * Shows a promotion tab made of a background image and a call-to-action button, both opening the
 * Play Store page of one fixed package. A single click listener serves the root view and the
 * button. It chooses the utm tag and the report call by whether the clicked view is promotionCta,
 * and any other view counts as the picture. A tab-show report is sent on every resume, not only on
 * first creation.
 */
package com.valvobex.wallpaper.ui.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.valvobex.util.launchPlayStoreWithPackageName
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WallpaperPromotionFragmentBinding
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionButtonClick
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionPicClick
import com.valvobex.wallpaper.misc.report.reportWallpaperPromotionTabShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment

class WallpaperPromotionFragment : LogLifecycleFragment() {

    private var binding by autoCleared<WallpaperPromotionFragmentBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperPromotionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        reportWallpaperPromotionTabShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // skipMemoryCache(true) keeps this drawable out of Glide's memory cache, so it is decoded
        // again each time the view is created.
        Glide.with(this)
            .load(R.drawable.bg_wallpaper_promotion)
            .skipMemoryCache(true)
            .into(binding.bgIV)

        val listener = View.OnClickListener {
            // The utm value is already URL-encoded (%3D for '=', %26 for '&'), so both tags travel
            // together as one parameter value.
            val utm = if (it == binding.promotionCta) {
                "utm_source%3Dwallpaper%26utm_medium%3Dcoolwallpaper_tab_button"
            } else {
                "utm_source%3Dwallpaper%26utm_medium%3Dcoolwallpaper_tab_pic"
            }
            it.context.applicationContext.launchPlayStoreWithPackageName(
                "com.girly.cute.kawaii.wallpapers.backgrounds.uhd4k.valvobex",
                utm
            )
            // The same view comparison as above picks the report, so the utm tag and the report
            // always agree.
            if (it == binding.promotionCta) {
                reportWallpaperPromotionButtonClick()
            } else {
                reportWallpaperPromotionPicClick()
            }
        }
        binding.root.setOnClickListener(listener)
        binding.promotionCta.setOnClickListener(listener)
    }
}
