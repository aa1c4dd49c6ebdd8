/*
 * Passes each ad report from AdManager, once set as its onReportListener, unchanged to the app's
 * report function.
 */
package com.valvobex.wallpaper.misc.ad

import android.os.Bundle

import com.valvobex.ad.utils.OnAdReportListener
import com.valvobex.wallpaper.misc.report.report

object AdReportListenerImpl : OnAdReportListener {
    override fun onAdReport(layout: String, item: String, extra: Bundle?) {
        report(layout, item, extra)
    }
}
