/*
 * Lets the suspending querySkuDetailsAsync resume: it holds the state-machine fields, and on
 * resumption stores the outcome and calls that method again with itself as the continuation.
 */
package com.xm.play.billing

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [BillingDataSource.querySkuDetailsAsync].
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class QuerySkuDetailsAsyncContinuation(
    private val billingDataSource: BillingDataSource,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var savedValue: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? {
        // Keeps the Result wrapper, success or failure, for the re-entered method to read.
        this.result = result
        // flag the state machine to resume from the saved label
        label = label or Int.MIN_VALUE
        return billingDataSource.querySkuDetailsAsync(
            this
        )
    }
}
