/*
 * Describes a native ad layout as a layout resource plus the ids of the views inside it; optional
 * view ids default to -1.
 */
package com.valvobex.ad.custom

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

interface MAXNativeAdViews {
    @get:LayoutRes
    val layoutId: Int
    @get:IdRes
    val advertiserTextViewId: Int
        get() = -1

    /**
     * Title, body and icon ids have no default, so each implementation must supply them.
     */
    @get:IdRes
    val titleTextViewId: Int
    @get:IdRes
    val bodyTextViewId: Int
    @get:IdRes
    val iconImageViewId: Int
    @get:IdRes
    val callToActionButtonId: Int
        get() = -1

    @get:IdRes
    val mediaContentViewGroupId: Int
        get() = -1

    @get:IdRes
    val optionsContentViewGroupId: Int
        get() = -1
}
