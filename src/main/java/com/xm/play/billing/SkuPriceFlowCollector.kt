/*
 * Adapts a collector of price strings so it can collect a flow of nullable SkuDetails. Each emit
 * suspends until the downstream collector has taken that price.
 */
package com.xm.play.billing

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the price of each collected SKU details to [collector];
 * missing details and missing prices are skipped.
 */
internal class SkuPriceFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        val price = value?.price
        if (null != price)
            collector.emit(price)
    }
}
