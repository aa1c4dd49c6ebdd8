package com.xm.play.billing

import android.util.Log
import kotlin.LazyThreadSafetyMode

object Billing {

    private var mConfig = BillingConfig()

    private val billingDataSource: BillingDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingDataSource(mConfig.application, mConfig.defaultScope, mConfig.publicKey)
    }

    val billingRepository: BillingRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingRepository(billingDataSource, mConfig.defaultScope)
    }

    fun initBilling(config: BillingConfig) {
        // Assign before touching billingRepository: the lazy data source reads mConfig only once,
        // so later calls keep the first config.
        mConfig = config
        DEBUG = config.isDebug
        billingRepository.initBillingSdkClient()
        if (DEBUG) {
            Log.d("Billing/Helper", "initBillingConfig: mConfig : $mConfig")
        }
    }
}
