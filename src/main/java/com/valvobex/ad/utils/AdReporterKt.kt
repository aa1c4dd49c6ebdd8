/*
 * Sends ad events to the listener set on AdManager and drops them silently when none is set.
 */
@file:JvmName("AdReporterKt")

package com.valvobex.ad.utils

import android.os.Bundle
import com.valvobex.ad.AdManager

// Only the last four characters of an ad id are reported.
internal fun getReportedAdID(adId: String) = adId.substring(adId.length - 4)

internal fun report(layout: String, item: String, extra: Bundle? = null) {
    AdManager.onReportListener?.onAdReport(layout, item, extra)
}

/**
 * Both cache-miss reports use the "ad" layout and put the oid in the extra bundle.
 */
internal fun reportNoCache(oid: String) {
    report("ad", "no_cache", Bundle().apply { putString("oid", oid) })
}

internal fun reportNoMaxCache(oid: String) {
    report("ad", "no_max_cache", Bundle().apply { putString("oid", oid) })
}
