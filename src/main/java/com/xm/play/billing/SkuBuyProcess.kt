package com.xm.play.billing

// Stages of a SKU purchase flow.
enum class SkuBuyProcess {
    /**
     * Cancel, already-owned and fail are separate values, so callers can react to each one
     * differently.
     */
    SKU_BUY_INITIAL,
    SKU_BUY_START,
    SKU_BUY_SUCCESS,
    SKU_BUY_CANCEL,
    SKU_BUY_ALREADY_OWNED,
    SKU_BUY_FAIL,
    SKU_BUY_COMPLETE
}
