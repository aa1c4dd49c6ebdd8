package com.xm.play.billing

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the SKU details produced by [sourceFlow] to their prices, skipping missing details.
 *
 * @property sourceFlow - produces the SKU details.
 */
class SkuPriceFlow(private val sourceFlow: Flow<SkuDetails?>): Flow<String> {
    /**
     * Opt-in marker for overriding collect directly on a Flow.
     */
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        val skuPriceFlowCollector = SkuPriceFlowCollector(collector)
        // Each collect wraps the collector in a new adapter and collects sourceFlow again, so
        // collectors never share an adapter.
        sourceFlow.collect(skuPriceFlowCollector)
    }
}
