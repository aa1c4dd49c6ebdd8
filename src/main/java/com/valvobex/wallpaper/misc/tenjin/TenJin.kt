/*
 * Wraps one lazily created TenjinSDK instance for attribution reporting. connect() starts the SDK
 * only when the "ten_jin_sdk_report" A/B flag is on. sendTransaction() forwards a billing purchase
 * with its SKU details and does not check that flag. Both calls catch and print exceptions, so SDK
 * failures do not reach the caller.
 */
package com.valvobex.wallpaper.misc.tenjin

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tenjin.android.TenjinSDK
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.misc.config.isABEnabled

object TenJin {
    /**
     * Built on first access, so while the flag keeps connect() returning early, connect() does not
     * create the SDK.
     */
    private val instance by lazy {
        TenjinSDK.getInstance(WallpaperApplication.context, "YOUR_TENJIN_API_KEY")
    }

    fun connect() {
        if (!"ten_jin_sdk_report".isABEnabled()) return
        try {
            instance.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun sendTransaction(details: SkuDetails, purchase: Purchase) {
        try {
            // Price is converted from micros to currency units: 2990000 micros becomes 2.99.
            instance.transaction(
                details.sku,
                details.priceCurrencyCode,
                purchase.quantity,
                details.priceAmountMicros / 1000.0 / 1000.0,
                purchase.originalJson,
                purchase.signature
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
