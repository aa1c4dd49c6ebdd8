/*
 * Holds one process-wide billing setup. initBilling stores the config and the global DEBUG flag,
 * then starts the repository's client. The data source and repository are built lazily on first
 * access and read mConfig at that moment. So initBilling must run before any other access to
 * billingRepository, or both capture the default config, whose unset lateinit fields throw.
 */
package com.xm.play.billing

import android.util.Log
import kotlin.LazyThreadSafetyMode

const val LOG_PREFIX = "Billing"
var DEBUG = false

internal const val RECONNECT_TIMER_START_MILLISECONDS: Long = 1000L
internal const val RECONNECT_TIMER_MAX_TIME_MILLISECONDS: Long = 15L * 60L * 1000L // 15 minutes
internal const val SKU_DETAILS_REQUERY_TIME: Long = 4L * 60L * 60L * 1000L // 4 hours

object Billing {

    private var mConfig = BillingConfig()

    private val billingDataSource: BillingDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingDataSource(mConfig.application, mConfig.defaultScope, mConfig.publicKey)
    }

    val billingRepository: BillingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingRepository(billingDataSource, mConfig.defaultScope)
    }

    fun initBilling(config: BillingConfig) {
        mConfig = config
        DEBUG = config.isDebug
        billingRepository.initBillingSdkClient()
        if (DEBUG) {
            Log.d("Billing/Helper", "initBillingConfig: mConfig : $mConfig")
        }
    }
}
