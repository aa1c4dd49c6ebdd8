/*
 * Native ad object for the oid "diy_bottom_native_banner", without a media view.
 */
package com.valvobex.wallpaper.misc.ad

object DiyBottomNativeAd : WithoutMediaViewNativeAd("diy_bottom_native_banner")
