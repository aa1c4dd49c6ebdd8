package com.xm.play.billing

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the SKU states produced by [sourceFlow] to whether the SKU is purchased and acknowledged.
 *
 * @property sourceFlow - produces the SKU states.
 */
class PurchasedFlow(private val sourceFlow: Flow<SkuState?>): Flow<Boolean> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Unlike the title and price flows, nothing is dropped here: every source state, null
        // included, yields one Boolean.
        val purchasedFCollector = PurchasedFlowCollector(collector)
        sourceFlow.collect(purchasedFCollector)
    }
}
