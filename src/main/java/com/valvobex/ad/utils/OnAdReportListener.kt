/*
 * The callback through which ad events arrive, given by layout, item and optional extras.
 */
package com.valvobex.ad.utils

import android.os.Bundle

interface OnAdReportListener {
    fun onAdReport(layout: String, item: String, extra: Bundle? = null)
}
