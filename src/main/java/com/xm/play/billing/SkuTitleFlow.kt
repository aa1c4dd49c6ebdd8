package com.xm.play.billing

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the SKU details produced by [sourceFlow] to their titles, skipping missing details.
 *
 * @property sourceFlow - produces the SKU details.
 */
class SkuTitleFlow(private val sourceFlow: Flow<SkuDetails?>): Flow<String> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the collector in a new adapter and collects sourceFlow again, so
        // collectors never share an adapter.
        val skuTitleFlowCollector = SkuTitleFlowCollector(collector)
        sourceFlow.collect(skuTitleFlowCollector)
    }
}
