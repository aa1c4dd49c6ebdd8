/*
 * Settings handed to Billing.initBilling. Only isDebug is a constructor value, so the generated
 * equals, hashCode and copy ignore the three lateinit fields, which must be set before use.
 */
package com.xm.play.billing

import android.app.Application
import kotlinx.coroutines.CoroutineScope

data class BillingConfig(
    val isDebug: Boolean = false,
) {
    lateinit var publicKey: String
    lateinit var application: Application
    lateinit var defaultScope: CoroutineScope

    /**
     * This reads every lateinit field, so calling it before they are set throws.
     */
    override fun toString(): String {
        return "BillingConfig(isDebug=$isDebug, publicKey='$publicKey', application=$application, defaultScope=$defaultScope)"
    }
}
