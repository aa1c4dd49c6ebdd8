/*
 * Connects the Play Billing client, loads SKU details and owned purchases into per-SKU flows, and
 * carries purchases through to acknowledgement. Registered SKUs are grouped by type for every
 * query. Results land in StateFlows that the getters return; these flows are created on first
 * request, so an observer can subscribe before anything loads. Play's callbacks go through
 * processPurchaseList, which sets states, stores verified purchases and starts acknowledgement.
 * The owner must call onCreate, onResume and onStop, because nothing here calls them.
 */
package com.xm.play.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Talks to Google Play Billing: keeps the client connected (retrying with a growing delay after a
 * disconnect), loads the details of the SKUs added with [addSkus], tracks each SKU's purchase
 * state, launches the purchase flow and acknowledges purchases.
 *
 * A purchase counts only when Play reports it, through [onPurchasesUpdated] or a purchase query,
 * and its signature verifies against [base64PublicKey]; with an empty or wrong key every purchase
 * is refused. Only an acknowledged purchase makes [isPurchased] true.
 */
class BillingDataSource(
    private val application: Application,
    private val defaultScope: CoroutineScope,
    private val base64PublicKey: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    companion object {
        private const val TAG = "$LOG_PREFIX/DataSource"
    }

    /** The Play Billing client; pending purchases are enabled, as the library requires. */
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * A main-looper handler that holds the delayed reconnect posted after a disconnect.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The delay before the next reconnect; it doubles after each disconnect up to the maximum and
     * resets after a successful setup.
     */
    private var reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
    /**
     * True only between a successful setup and the next disconnect; addSkus and onResume check it.
     */
    private var billingSetupComplete = false
    /**
     * The elapsed-realtime of the last successful details load. Starting at minus the requery time
     * makes the first onResume always reload: at a current time of 5000, 5000 plus the requery
     * time exceeds the requery time.
     */
    private var skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME

    /** SKU type ("subs" or "inapp") of every added SKU. */
    private val skuTypes = ConcurrentHashMap<String, String>()
    private val skuStates = ConcurrentHashMap<String, MutableStateFlow<SkuState>>()
    private val skuDetails = ConcurrentHashMap<String, MutableStateFlow<SkuDetails?>>()
    /**
     * Filled by processPurchaseList with verified purchased purchases, and emptied for SKUs that a
     * query shows as not owned.
     */
    private val resultPurchases = ConcurrentHashMap<String, Purchase>()

    /**
     * These flows keep no replay and buffer 16: a step emitted while nothing collects is lost, and
     * tryEmit drops a step when a slow collector's buffer is full.
     */
    private val buyProcess = MutableSharedFlow<SkuBuyProcess>(extraBufferCapacity = 16)
    private val newPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)
    private val consumedPurchaseFlow = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)

    /** Steps of the running purchase, from the launch to the end reported by Play. */
    val skuBuyProcessState: Flow<SkuBuyProcess> = buyProcess.asSharedFlow()

    /** True from a successful launch of the purchase screen until Play reports its result. */
    var billingFlowInProcess = false
        private set

    /** SKUs of each purchase that has just been acknowledged. */
    val newPurchases: SharedFlow<List<String>> = newPurchaseFlow.asSharedFlow()

    /** SKUs of consumed purchases; nothing here consumes a purchase, so it stays silent. */
    val consumedPurchases: SharedFlow<List<String>> = consumedPurchaseFlow.asSharedFlow()

    /** Starts the connection; the result arrives in [onBillingSetupFinished]. */
    fun initBillingClient() {
        BillingClientStarter(this).run()
    }

    /** Registers [skus] of [skuType] and loads their details when the client is connected. */
    fun addSkus(skus: List<String>, skuType: String) {
        // put returns the old type, so only SKUs not yet registered count as added; re-adding a
        // SKU just overwrites its type.
        val added = skus.filter { skuTypes.put(it, skuType) == null }
        // Before setup nothing is queried here; onBillingSetupFinished later loads every
        // registered SKU.
        if (added.isNotEmpty() && billingSetupComplete) {
            defaultScope.launch {
                querySkuDetailsAsync()
                refreshPurchases()
            }
        }
    }

    /**
     * getOrPut on the concurrent map keeps one flow per SKU, so an observer that subscribed before
     * the load sees later updates.
     */
    private fun stateFlow(sku: String) =
        skuStates.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED) }

    private fun detailsFlow(sku: String) = skuDetails.getOrPut(sku) { MutableStateFlow(null) }

    /** True while the SKU has details and is not bought or pending. */
    fun canPurchase(sku: String): Flow<Boolean> =
        stateFlow(sku).combine(detailsFlow(sku)) { state, details ->
            state == SkuState.SKU_STATE_UN_PURCHASED && details != null
        }

    fun getSkuTitle(sku: String): Flow<String> = SkuTitleFlow(detailsFlow(sku))

    fun getSkuPrice(sku: String): Flow<String> = SkuPriceFlow(detailsFlow(sku))

    /**
     * mapNotNull skips null details, so nothing is emitted until the details load.
     */
    fun getSkuDescription(sku: String): Flow<String> = detailsFlow(sku).mapNotNull { it?.description }

    /** True only while the SKU is purchased and acknowledged. */
    fun isPurchased(sku: String): Flow<Boolean> = PurchasedFlow(stateFlow(sku))

    fun getSkuDetails(sku: String): Flow<SkuDetails?> = detailsFlow(sku)

    /**
     * Returns the current value only; it is null when the details never loaded or nothing ever
     * asked for this SKU.
     */
    fun getSkuDetailsForValue(sku: String): SkuDetails? = skuDetails[sku]?.value

    /** The last verified purchase Play reported for [sku]. */
    fun getResultPurchase(sku: String): Purchase? = resultPurchases[sku]

    /**
     * Opens Play's purchase screen for [sku]. Without loaded details, or when Play refuses, the
     * process reports [SkuBuyProcess.SKU_BUY_FAIL].
     */
    fun launchBillingFlow(activity: Activity, sku: String) {
        val details = skuDetails[sku]?.value
        if (details == null) {
            Log.e(TAG, "launchBillingFlow: no SkuDetails for $sku")
            buyProcess.tryEmit(SkuBuyProcess.SKU_BUY_FAIL)
            return
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
        // This call only launches the screen; the outcome arrives later in onPurchasesUpdated.
        val result = billingClient.launchBillingFlow(activity, params)
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Lets onResume skip the purchase refresh while Play's screen is on top;
            // onPurchasesUpdated clears the flag.
            billingFlowInProcess = true
            buyProcess.tryEmit(SkuBuyProcess.SKU_BUY_START)
        } else {
            Log.e(TAG, "launchBillingFlow: ${result.responseCode} ${result.debugMessage}")
            buyProcess.tryEmit(SkuBuyProcess.SKU_BUY_FAIL)
        }
    }

    /**
     * Asks Play for the owned purchases of every added SKU type and updates the SKU states;
     * false when any query fails.
     */
    suspend fun refreshPurchases(): Boolean {
        var ok = true
        // Runs one query per SKU type, in turn; with no SKUs registered, the loop is empty and the
        // result is true.
        for ((type, skus) in skusByType()) {
            // The callback resumes only while the caller still waits, so a cancelled refresh
            // ignores a late answer.
            val (result, purchases) = suspendCancellableCoroutine<Pair<BillingResult, List<Purchase>>> { cont ->
                billingClient.queryPurchasesAsync(type) { r, list -> if (cont.isActive) cont.resume(r to list) }
            }
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // The SKUs of this type are passed along, so those missing from Play's list go
                // back to unpurchased.
                processPurchaseList(purchases, skus)
            } else {
                if (DEBUG) Log.d(TAG, "refreshPurchases: ${result.responseCode} ${result.debugMessage}")
                // A failed type does not stop the loop; the remaining types are still queried.
                ok = false
            }
        }
        return ok
    }

    /** Loads the details of every added SKU, one query per SKU type. */
    private suspend fun querySkuDetailsAsync() {
        for ((type, skus) in skusByType()) {
            val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus).build()
            val (result, list) = suspendCancellableCoroutine<Pair<BillingResult, List<SkuDetails>?>> { cont ->
                billingClient.querySkuDetailsAsync(params) { r, l -> if (cont.isActive) cont.resume(r to l) }
            }
            // skuDetailsResponseTime is decided by whichever type answers last in this loop.
            onSkuDetailsResponse(result, list)
        }
    }

    /**
     * Inverts skuTypes: registering a and c as subs and b as inapp gives subs mapped to a and c,
     * and inapp mapped to b.
     */
    private fun skusByType(): Map<String, List<String>> =
        skuTypes.entries.groupBy({ it.value }, { it.key })

    private fun onSkuDetailsResponse(result: BillingResult, list: List<SkuDetails>?) {
        // A failed or empty answer keeps the earlier details and makes the next onResume query
        // again.
        if (result.responseCode != BillingClient.BillingResponseCode.OK || list.isNullOrEmpty()) {
            Log.w(TAG, "onSkuDetailsResponse: ${result.responseCode} ${result.debugMessage}")
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
            return
        }
        list.forEach { detailsFlow(it.sku).value = it }
        skuDetailsResponseTime = SystemClock.elapsedRealtime()
    }

    /**
     * Applies Play's [purchases] to the SKU states; a purchased one counts only if its signature
     * verifies. SKUs in [skusToUpdate] without a counted purchase go back to unpurchased.
     * Returns the counted purchased purchases.
     */
    private fun processPurchaseList(purchases: List<Purchase>, skusToUpdate: List<String>?): List<Purchase> {
        val updated = HashSet<String>()
        val verified = ArrayList<Purchase>()
        for (purchase in purchases) {
            // Only the registered SKUs of a purchase are updated; a purchase with none of them is
            // skipped.
            val skus = purchase.skus.filter { skuTypes.containsKey(it) }
            if (skus.isEmpty()) {
                Log.e(TAG, "processPurchaseList: unknown SKUs ${purchase.skus}")
                continue
            }
            // Signatures are checked only for purchased purchases; pending and other states are
            // applied unverified.
            val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            // A failed check leaves the purchase's SKUs out of updated, so during a refresh they
            // are reset to unpurchased.
            if (purchased && !isSignatureValid(purchase)) {
                Log.e(TAG, "processPurchaseList: invalid signature, check the public key")
                continue
            }
            updated.addAll(skus)
            // A purchased, acknowledged purchase gives PURCHASED_AND_ACKNOWLEDGED. A purchased but
            // unacknowledged one gives PURCHASED, which isPurchased does not count until
            // acknowledgement succeeds.
            val state = when {
                purchased && purchase.isAcknowledged -> SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
                purchased -> SkuState.SKU_STATE_PURCHASED
                purchase.purchaseState == Purchase.PurchaseState.PENDING -> SkuState.SKU_STATE_PENDING
                else -> SkuState.SKU_STATE_UN_PURCHASED
            }
            skus.forEach { stateFlow(it).value = state }
            if (purchased) {
                verified.add(purchase)
                skus.forEach { resultPurchases[it] = purchase }
                // Acknowledgement is requested every time Play reports the purchase as
                // unacknowledged, so a failed attempt is retried on the next refresh.
                if (!purchase.isAcknowledged) acknowledge(purchase, skus)
            }
        }
        // The null passed from onPurchasesUpdated means nothing is reset there. From a refresh, a
        // registered SKU missing from Play's list, such as c when only a is owned, goes back to
        // unpurchased.
        skusToUpdate?.filterNot { it in updated }?.forEach {
            stateFlow(it).value = SkuState.SKU_STATE_UN_PURCHASED
            resultPurchases.remove(it)
        }
        return verified
    }

    private fun acknowledge(purchase: Purchase, skus: List<String>) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The callback runs later; until it reports OK, the SKUs stay PURCHASED.
        billingClient.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                skus.forEach { stateFlow(it).value = SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED }
                // newPurchases fires only here, after Play confirms the acknowledgement.
                newPurchaseFlow.tryEmit(skus)
            } else {
                Log.e(TAG, "acknowledge: ${result.responseCode} ${result.debugMessage}")
            }
        }
    }

    /**
     * Checks the purchase's SHA1withRSA signature against the base64 X.509 [base64PublicKey].
     * A missing key, data or signature, or a key that does not parse, fails the check.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        if (base64PublicKey.isEmpty() || purchase.originalJson.isEmpty() || purchase.signature.isEmpty()) {
            return false
        }
        return try {
            // Any decoding or parsing error, such as bad base64 or a key that is not RSA, is
            // caught below and fails the check.
            val keySpec = X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                update(purchase.originalJson.toByteArray())
                verify(Base64.decode(purchase.signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            Log.e(TAG, "isSignatureValid: $e")
            false
        }
    }

    /** Play's answer to a purchase flow; the only place a new purchase comes from. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // With OK and one verified purchased purchase the step is SUCCESS. With OK and only a
        // pending purchase it is null, so only COMPLETE is sent. With OK and null purchases it is
        // FAIL.
        val process = when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> when {
                purchases == null -> SkuBuyProcess.SKU_BUY_FAIL
                // processPurchaseList also runs here for its effects, so the SKU states are
                // updated before the step is chosen.
                processPurchaseList(purchases, null).isNotEmpty() -> SkuBuyProcess.SKU_BUY_SUCCESS
                purchases.any { it.purchaseState == Purchase.PurchaseState.PENDING } -> null
                else -> SkuBuyProcess.SKU_BUY_FAIL
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> SkuBuyProcess.SKU_BUY_CANCEL
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> SkuBuyProcess.SKU_BUY_ALREADY_OWNED
            else -> SkuBuyProcess.SKU_BUY_FAIL
        }
        if (DEBUG) Log.d(TAG, "onPurchasesUpdated: ${result.responseCode} -> $process")
        billingFlowInProcess = false
        process?.let { buyProcess.tryEmit(it) }
        // COMPLETE always comes last, after the outcome step when there is one.
        buyProcess.tryEmit(SkuBuyProcess.SKU_BUY_COMPLETE)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (DEBUG) Log.d(TAG, "onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}")
        // A failed setup leaves billingSetupComplete false, and no retry is scheduled here.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS
        billingSetupComplete = true
        // Loads details and purchases for every SKU registered so far, including those added
        // before the connection.
        defaultScope.launch {
            querySkuDetailsAsync()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        billingSetupComplete = false
        // The reconnect is posted with the current delay, and then the delay doubles: with a start
        // of s, reconnects wait s, 2s and 4s, until the maximum caps the delay.
        handler.postDelayed(BillingClientStarter(this), reconnectMilliseconds)
        reconnectMilliseconds = min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS)
    }

    /** Connects again if the client is disconnected. */
    fun onCreate() {
        // Only a DISCONNECTED client is restarted; a client that is CONNECTING, CONNECTED or
        // CLOSED is left alone.
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            initBillingClient()
        }
    }

    /**
     * Connects again if needed; when connected, reloads stale SKU details and, unless a purchase
     * is running, the owned purchases.
     */
    fun onResume() {
        if (!billingSetupComplete) return onCreate()
        // Details count as stale when more than the requery time has passed since the last
        // successful details load.
        if (SystemClock.elapsedRealtime() - skuDetailsResponseTime > SKU_DETAILS_REQUERY_TIME) {
            skuDetailsResponseTime = -SKU_DETAILS_REQUERY_TIME
            defaultScope.launch { querySkuDetailsAsync() }
        }
        // The refresh is skipped during a purchase, whose result onPurchasesUpdated handles.
        if (!billingFlowInProcess) defaultScope.launch { refreshPurchases() }
    }

    /** Drops a scheduled reconnect; [onCreate] connects again. */
    fun onStop() {
        // Clears every pending post on this handler, which here is only the reconnect; the backoff
        // delay is not reset.
        handler.removeCallbacksAndMessages(null)
    }

    /** Keeps the connection: the client serves the whole app, not one screen. */
    fun onDestroy() {
    }
}
