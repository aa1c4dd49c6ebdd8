/*
 * Names the bottom-banner layout and its headline, body, call-to-action and icon ids for
 * MAXNativeAdViews. No media container id is overridden, so the interface's own value applies.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.wallpaper.R

object WithoutMediaMAXNativeAdViews : MAXNativeAdViews {
    override val layoutId: Int
        get() = R.layout.ad_native_bottom_banner_max

    override val titleTextViewId: Int
        get() = R.id.adHeadline

    override val bodyTextViewId: Int
        get() = R.id.adBody

    override val callToActionButtonId: Int
        get() = R.id.adCta

    override val iconImageViewId: Int
        get() = R.id.adIcon
}
