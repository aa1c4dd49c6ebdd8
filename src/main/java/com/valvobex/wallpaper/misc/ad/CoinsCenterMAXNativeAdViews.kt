/*
 * Supplies the coins center native banner layout for MAX ads and the view ids of its icon,
 * headline, body and call-to-action.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.wallpaper.R

object CoinsCenterMAXNativeAdViews : MAXNativeAdViews {
    override val layoutId = R.layout.coins_center_ad_native_banner_max
    override val iconImageViewId: Int = R.id.adIcon
    override val titleTextViewId: Int = R.id.adHeadline
    override val bodyTextViewId: Int = R.id.adBody
    override val callToActionButtonId: Int = R.id.adCta
}
