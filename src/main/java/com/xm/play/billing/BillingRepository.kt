/*
 * Gives the app one entry point to billing by passing each query and action straight to a
 * BillingDataSource and returning its flows, snapshots or suspend results unchanged. It also acts
 * as a lifecycle observer: once registered with a LifecycleOwner, the owner's create, resume, stop
 * and destroy events become the matching data-source callbacks, which drive setup and teardown.
 * Client setup is wrapped so that any failure comes back as false.
 */
package com.xm.play.billing

import android.app.Activity
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes the [BillingDataSource] to the app and forwards lifecycle events to it.
 */
class BillingRepository(
    private val billingDataSource: BillingDataSource,
    private val defaultScope: CoroutineScope
) : LifecycleEventObserver {

    companion object {
        private const val TAG = "Billing/Repository"
    }

    internal fun initBillingSdkClient(): Boolean {

        // Catching Throwable rather than Exception turns errors as well as exceptions from client
        // setup into a false result instead of letting them propagate, so callers must check the
        // returned value.
        try {
            billingDataSource.initBillingClient()
        } catch (t: Throwable) {
            // The failure message is logged only when DEBUG is set; otherwise the failure shows
            // only through the return value.
            if (DEBUG) Log.d(TAG, "initBillingSdkClient: t = ${t.message}")
            return false
        }
        return true
    }

    fun addSkus(skus: List<String>, skuType: String) {
        billingDataSource.addSkus(skus, skuType)
    }

    /* public */ fun canPurchase(sku: String): Flow<Boolean> {
        return billingDataSource.canPurchase(sku)
    }

    /* public */ fun getSkuTitle(sku: String): Flow<String> {
        return billingDataSource.getSkuTitle(sku)
    }

    /* public */ fun getSkuPrice(sku: String): Flow<String> {
        return billingDataSource.getSkuPrice(sku)
    }

    /* public */ fun getSkuDescription(sku: String): Flow<String> {
        return billingDataSource.getSkuDescription(sku)
    }

    /* public */ val skuBuyProcessState: Flow<SkuBuyProcess>
        get() {
            return billingDataSource.skuBuyProcessState
        }

    /* public */ fun isBillingFlowInProcess(): Boolean {
        // Unlike the Flow getters, this returns the flag's value once, so a caller must ask again
        // to see it change.
        return billingDataSource.billingFlowInProcess
    }

    /* public */ fun newPurchases(): SharedFlow<List<String>> {
        return billingDataSource.newPurchases
    }

    /* public */ fun consumedPurchases(): SharedFlow<List<String>> {
        return billingDataSource.consumedPurchases
    }

    /* public */ fun isSkuPurchased(sku: String): Flow<Boolean> {
        return billingDataSource.isPurchased(sku)
    }

    /* public */ fun getSkuDetailsForValue(sku: String): SkuDetails? {
        return billingDataSource.getSkuDetailsForValue(sku)
    }

    /* public */ fun getResultPurchase(sku: String): Purchase? {
        return billingDataSource.getResultPurchase(sku)
    }

    /* public */ fun getSkuDetails(sku: String): Flow<SkuDetails?> {
        return billingDataSource.getSkuDetails(sku)
    }

    /* public */ fun buySku(activity: Activity, sku: String) {
        billingDataSource.launchBillingFlow(activity, sku)
    }

    /* public */ suspend fun refreshPurchases(): Boolean {
        // Suspends until the data source finishes its refresh, and passes its Boolean result
        // through unchanged.
        return billingDataSource.refreshPurchases()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (DEBUG) Log.i(TAG, "onStateChanged: source = $source , event = $event")

        // ON_START, ON_PAUSE and ON_ANY fall to the empty branch and are ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> billingDataSource.onCreate()
            Lifecycle.Event.ON_RESUME -> billingDataSource.onResume()
            Lifecycle.Event.ON_STOP -> billingDataSource.onStop()
            Lifecycle.Event.ON_DESTROY -> billingDataSource.onDestroy()
            else -> {}
        }
    }
}
