package com.xm.play.billing

import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the title of each collected SKU details to [collector];
 * missing details and missing titles are skipped.
 */
internal class SkuTitleFlowCollector(private val collector: FlowCollector<String>): FlowCollector<SkuDetails?> {
    override suspend fun emit(value: SkuDetails?) {
        // Null details and a null title both give null, so either one is dropped without an emit.
        val title = value?.title
        if (null != title)
            collector.emit(title)
    }
}
