package com.xm.play.billing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards to [collector] whether each collected SKU state is
 * [SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED].
 */
internal class PurchasedFlowCollector(private val collector: FlowCollector<Boolean>): FlowCollector<SkuState?> {
    override suspend fun emit(value: SkuState?) {
        // Null and every other state, plain SKU_STATE_PURCHASED included, emit false.
        collector.emit(value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
    }
}
