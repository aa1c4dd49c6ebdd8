/*
 * Native ad for the oid "set_success_page_native", with no custom registration.
 */
package com.valvobex.wallpaper.misc.ad

object SetWpSuccessNativeAd : NativeAd("set_success_page_native")
