/*
 * Implements MAXNativeAdViews by returning the layout resource ad_native_unlocked_view_max and the
 * IDs of the icon, media, headline, body and call-to-action views inside it.
 */
package com.valvobex.wallpaper.misc.ad

import com.valvobex.ad.custom.MAXNativeAdViews
import com.valvobex.wallpaper.R

object UnlockedSuccessMAXNativeAdViews : MAXNativeAdViews {
    override val iconImageViewId: Int
        get() = R.id.adIcon

    override val mediaContentViewGroupId: Int
        get() = R.id.adMedia

    override val titleTextViewId: Int
        get() = R.id.adHeadline

    override val layoutId: Int
        get() = R.layout.ad_native_unlocked_view_max

    override val bodyTextViewId: Int
        get() = R.id.adBody

    override val callToActionButtonId: Int
        get() = R.id.adCta

}
