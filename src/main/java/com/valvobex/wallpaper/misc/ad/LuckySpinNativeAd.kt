/*
 * Native ad object for the oid "spin_page_native", without a media view.
 */
package com.valvobex.wallpaper.misc.ad

object LuckySpinNativeAd : WithoutMediaViewNativeAd("spin_page_native")
