/*
 * Purchase states of a SKU; PurchasedFlowCollector counts only the last as purchased.
 */
package com.xm.play.billing

enum class SkuState {
    SKU_STATE_UN_PURCHASED,
    SKU_STATE_PENDING,
    SKU_STATE_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
