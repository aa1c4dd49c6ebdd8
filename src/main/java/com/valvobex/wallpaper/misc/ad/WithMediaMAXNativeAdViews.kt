/*
 * Gives the MAXNativeAdViews contract the media-capable layout and the ids of its headline, body,
 * call-to-action, icon and media views, using the same id names that WithMediaViewNativeCustom
 * binds.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.wallpaper.R

object WithMediaMAXNativeAdViews : MAXNativeAdViews {
    override val layoutId: Int
        get() = R.layout.ad_native_with_media_view_max

    override val titleTextViewId: Int
        get() = R.id.adHeadline

    override val bodyTextViewId: Int
        get() = R.id.adBody

    override val callToActionButtonId: Int
        get() = R.id.adCta

    override val iconImageViewId: Int
        get() = R.id.adIcon

    override val mediaContentViewGroupId: Int
        get() = R.id.adMedia
}
