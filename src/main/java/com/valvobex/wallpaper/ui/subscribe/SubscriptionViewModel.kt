/*
 * Backs a subscription screen: it loads the subscription config from the wallpapers repository,
 * registers each plan's SKU with billing, and publishes the active plans with their store prices
 * plus whether any plan is owned. A purchase starts in purchase, which records the SKU. The
 * billing repository's buy-process flow then drives hint events, analytics reports and, when
 * enabled, a transaction report. Every flow is collected in viewModelScope, so collection ends
 * when the ViewModel is cleared.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.util.NetworkUtils
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.config.isABEnabled
import com.valvobex.wallpaper.misc.report.reportSubscribePayCancel
import com.valvobex.wallpaper.misc.report.reportSubscribePayFailed
import com.valvobex.wallpaper.misc.report.reportSubscribePayStart
import com.valvobex.wallpaper.misc.report.reportSubscribePaySuccess
import com.valvobex.wallpaper.misc.report.reportSubscribeRequestSku
import com.valvobex.wallpaper.misc.tenjin.TenJin
import com.xm.play.billing.BillingRepository
import com.xm.play.billing.SkuBuyProcess
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    private val wallpapersRepository: WallpapersRepository,
    internal val billingRepository: BillingRepository
) : ViewModel() {

    private val _items = MutableLiveData<List<Subs>>()
    val items: LiveData<List<Subs>> = _items
    private val _subscribed = MutableLiveData<Boolean>()
    val subscribed: LiveData<Boolean> = _subscribed

    /**
     * Holds a string resource id for the screen to show as a hint after purchase outcomes or
     * network errors.
     */
    private val _subscribeHintEvent = MutableLiveData<Event<Int>>()
    val subscribeToastEvent: LiveData<Event<Int>> = _subscribeHintEvent

    /**
     * This one mutable bundle goes with every pay report, and purchase adds the chosen "sku" to
     * it.
     */
    val extraBundle: Bundle = bundleOf("type" to "app_full")
    /**
     * An empty value means no purchase was started here, so sendTransaction does nothing.
     */
    private var currentBuySku = ""

    init {
        loadSubsConfig()
        observeSkuBuyProcessState()
    }

    private fun loadSubsConfig() {
        viewModelScope.launch {
            val config = wallpapersRepository.getSubsConfig()
            // If the config or its list is null, no items are published and no billing flows
            // start.
            val validSubs = config?.subs ?: return@launch
            val activeSubscriptions = validSubs.filter { it.isActive }
            // Items appear first without store prices, and updatePrices replaces them once SKU
            // details arrive.
            _items.value = activeSubscriptions
            // Inactive plans are registered too, so owning an old plan still counts as subscribed
            // even though only active plans are shown.
            val skuList = validSubs.map { it.sku }
            billingRepository.addSkus(skuList, "subs")
            updatePrices(activeSubscriptions)
            updateSubscriptionStatus(validSubs)
        }
    }

    private fun observeSkuBuyProcessState() {
        billingRepository.skuBuyProcessState
            .onEach {
                when (it) {
                    SkuBuyProcess.SKU_BUY_START -> {
                        reportSubscribePayStart(extraBundle)
                    }
                    SkuBuyProcess.SKU_BUY_CANCEL -> {
                        _subscribeHintEvent.value = Event(R.string.subscribe_fail)
                        reportSubscribePayCancel(extraBundle)
                    }
                    SkuBuyProcess.SKU_BUY_FAIL -> {
                        _subscribeHintEvent.value = Event(R.string.subscribe_fail)
                        reportSubscribePayFailed(extraBundle)
                    }
                    SkuBuyProcess.SKU_BUY_SUCCESS -> {
                        _subscribeHintEvent.value = Event(R.string.subscribe_success)
                        onSubscribeStateForChange()
                        reportSubscribePaySuccess(extraBundle)
                        if ("ten_jin_sdk_report".isABEnabled()) {
                            sendTransaction()
                        }
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)
    }

    private fun sendTransaction() {
        if (currentBuySku.isEmpty()) {
            return
        }
        // A transaction is sent only when both the SKU details and the purchase result are
        // available.
        val skuDetails = billingRepository.getSkuDetailsForValue(currentBuySku) ?: return
        val purchase =
            billingRepository.getResultPurchase(currentBuySku) ?: return
        TenJin.sendTransaction(skuDetails, purchase)
    }

    private fun updatePrices(activeSubscriptions: List<Subs>) {
        // combine emits only after every SKU flow has emitted once, and filterNotNull drops SKUs
        // whose details are still null.
        combine(activeSubscriptions.map { billingRepository.getSkuDetails(it.sku) }) { details ->
            details.filterNotNull()
        }.onEach { skuDetails ->
            if (skuDetails.isEmpty()) {
                // The earlier list is kept rather than replaced with an empty one. For example,
                // with three active plans of which two have details, two priced items are shown
                // and one failed SKU request is reported.
                return@onEach
            }
            // Only subscriptions with loaded sku details are shown, with their store price
            _items.value = activeSubscriptions.mapNotNull { sub ->
                val item = skuDetails.find { it.sku == sub.sku }
                if (item == null) {
                    reportSubscribeRequestSku(false, sub.sku)
                    null
                } else {
                    reportSubscribeRequestSku(true, sub.sku)
                    sub.copy(price = item.price)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun updateSubscriptionStatus(subscriptions: List<Subs>) {
        combine(subscriptions.map { billingRepository.isSkuPurchased(it.sku) }) {
            // The user counts as subscribed if any registered SKU is purchased, so [false, true]
            // gives true.
            it.contains(true)
        }.onEach {
            _subscribed.value = it
        }.launchIn(viewModelScope)
    }

    fun purchase(activity: Activity, sku: String) {
        val context = activity.applicationContext
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // When offline, no purchase starts and currentBuySku keeps its previous value.
            _subscribeHintEvent.value = Event(R.string.network_error)
            return
        }
        // The SKU is stored before buying so that a later success event can look up its details
        // and purchase.
        currentBuySku = sku
        billingRepository.buySku(activity, sku)
        extraBundle.putString("sku", sku)
    }

    override fun onCleared() {
        super.onCleared()
        currentBuySku = ""
    }
}
