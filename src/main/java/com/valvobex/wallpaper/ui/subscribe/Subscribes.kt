/*
 * Tracks whether the user is subscribed, with an in-memory cache backed by a stored preference
 * flag. isSubscribed loads the flag once and then serves the cached value.
 * observeSubscriptionState watches the purchase flows for the given SKUs and writes each combined
 * result to both the cache and storage. Ad removal follows the subscription state directly.
 */
package com.valvobex.wallpaper.ui.subscribe

import com.valvobex.util.SPUtils
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.util.IOScope
import com.xm.play.billing.Billing
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.Volatile

private var subscribed: Boolean? = null
private var subscriptionObserver: Job? = null
@Volatile
private var hasSubscribeStateChange = false
fun onSubscribeStateForChange() {
    hasSubscribeStateChange = true
}

fun hasSubscribeStateChange() = hasSubscribeStateChange

fun isRemoveAD(): Boolean {
    return isSubscribed()
}

fun isNotEnoughVipButtonEnabled(): Boolean {
    // Each of these switches is on only when the remote value is exactly "1".
    return RemoteConfig.getString("coin_not_enough_dialog_vip_button") == "1"
}

fun isDetailVipButtonEnabled(): Boolean {
    return RemoteConfig.getString("detail_vip_button") == "1"
}

fun isCoinCenterVipTaskEnabled(): Boolean {
    return RemoteConfig.getString("coin_center_vip_task") == "1"
}

fun isSubscribed(): Boolean {
    subscribed?.let {
        return it
    }
    // The first call reads the stored flag, false if it is absent, and caches it, so later calls
    // skip storage.
    return SPUtils.getBoolean("key_subs_remove_ads", false).also { subscribed = it }
}

fun observeSubscriptionState(skus: List<String>) {
    // Cancels any earlier observer so that only one collection writes the state.
    subscriptionObserver?.cancel()
    // Subscribed as long as any of the given SKUs is purchased
    subscriptionObserver = skus.map { Billing.billingRepository.isSkuPurchased(it) }
        .let { list ->
            combine(list) { it.contains(true) }
        }.onEach {
            saveSubscriptionState(it)
        }.launchIn(IOScope)
}

fun cancelSubscriptionObserver() {
    // Clearing the cache forces the next isSubscribed call to reread storage.
    subscribed = null
    subscriptionObserver?.cancel()
}

fun saveSubscriptionState(newState: Boolean) {
    subscribed = newState
    SPUtils.putBoolean("key_subs_remove_ads", newState)
}
