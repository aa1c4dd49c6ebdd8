/*
 * Answers whether a network is connected, using the deprecated activeNetworkInfo. Any missing
 * piece along the way gives false.
 */
package com.valvobex.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state checks made before an action that needs the internet (ads, unlocks, server time).
 */
object NetworkUtils {

    /**
     * True when the device has a connected network. A null context or a missing connectivity
     * service counts as no network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // With no active network, activeNetworkInfo is null, which also gives false.
        return cm.activeNetworkInfo?.isConnected == true
    }
}
