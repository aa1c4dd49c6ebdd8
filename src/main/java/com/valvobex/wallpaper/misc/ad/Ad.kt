package com.valvobex.wallpaper.misc.ad

import android.app.Activity
import android.content.Context

import com.valvobex.ad.AdManager
import com.valvobex.ad.listener.AdListener
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow

val adScope: CoroutineScope = MainScope()
/**
 * Seeded from the current flags, so it starts true if all three SDKs already finished.
 */
val adInitStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(isAdInitComplete())
fun adInitFlow(): Flow<Boolean> = adInitStateFlow.asSharedFlow()

@JvmField
@Volatile
var isAdmobSdkInitComplete: Boolean = false

@JvmField
@Volatile
var isFBSdkInitComplete: Boolean = false

@JvmField
@Volatile
var isApplovinSdkInitComplete: Boolean = false

fun isAdInitComplete(): Boolean {
    return isAdmobSdkInitComplete && isFBSdkInitComplete && isApplovinSdkInitComplete
}

// Emits true once every ad SDK has finished initializing
private fun checkAdSdkInitialComplete() {
    if (isAdInitComplete()) {
        adInitStateFlow.tryEmit(true)
    }
}

/**
 * The name under which the SDK init callbacks (the Java listener classes beside this file) run
 * [checkAdSdkInitialComplete].
 */
@JvmName("accessCheckAdSdkInitialComplete")
internal fun accessCheckAdSdkInitialComplete() = checkAdSdkInitialComplete()

/**
 * One ad placement of the app, named by its [oid] in the ad config; the placement objects of this
 * package extend [FullscreenAd] or [NativeAd]. The companion starts the ad SDKs and takes the
 * config.
 */
sealed class Ad(val oid: String) {

    /** Starts loading this placement; false when nothing is loading (see AdManager.load). */
    open fun load(activity: Activity): Boolean = AdManager.load(activity, oid)

    fun hasCache(): Boolean = AdManager.isFilled(oid)

    fun hasOid(): Boolean = AdManager.hasOid(oid)

    fun addAdListener(listener: AdListener) = AdManager.addAdListener(oid, listener)

    fun removeAdListener(listener: AdListener) = AdManager.removeAdListener(oid, listener)

    fun removeAdListeners() = AdManager.removeAdListeners(oid)

    /** Takes the best loaded ad object out of the cache (an AdMob NativeAd, a MAX ad, ...). */
    val ad: Any?
        @JvmName("takeAd") get() = AdManager.getAd(oid)

    /** The same as [ad], for the callers that write it as a call. */
    fun getAd(): Any? = ad

    /**
     * Loads through [load], so the subclass's remove-ads gate applies, and waits for the result:
     * true when an ad is cached.
     */
    suspend fun suspendLoad(activity: Activity): Boolean =
        if (load(activity)) AdManager.suspendLoad(activity, oid) else hasCache()

    companion object {

        /**
         * Starts the AdMob and AppLovin SDKs; each marks its flag when done. This build has no
         * Audience Network SDK, so its flag is set at once.
         */
        fun init(context: Context) {
            MobileAds.initialize(
                context,
                AdMobInitListener.INSTANCE
            )
            AppLovinSdk.getInstance(context)
                .initializeSdk(AppLovinInitListener.INSTANCE)
            isFBSdkInitComplete = true
            checkAdSdkInitialComplete()
        }

        /** Hands the placements of [config] to AdManager and routes its reports to analytics. */
        fun setAdConfig(config: AdConfig) {
            AdManager.onReportListener = AdReportListenerImpl
            AdManager.setAdConfig(config.toAdxConfig())
        }

        /** Drops every cached ad and listener (the app's main screen is gone). */
        fun clear() = AdManager.clear()
    }
}

/**
 * Returns false for an unknown oid, and true at once if it is already filled. Otherwise it waits
 * for the first load callback.
 */
suspend fun AdManager.suspendLoad(activity: Activity, oid: String): Boolean {
    if (!hasOid(oid)) {
        return false
    }
    if (isFilled(oid)) {
        return true
    }
    var listener: AdListener? = null
    val result = suspendCoroutine<Boolean> {
        val adListener = object : AdListener() {
            override fun onAdLoaded(oid: String) {
                it.resume(true)
            }

            override fun onAdLoadError(oid: String, errorMsg: String) {
                it.resume(false)
            }
        }
        listener = adListener
        addAdListener(oid, adListener)
        // When load returns false, the result is the current fill state without waiting for a
        // callback.
        if (!load(activity, oid)) {
            it.resume(isFilled(oid))
        }
    }
    // Removed after resuming so this listener does not stay registered past the call.
    listener?.let {
        removeAdListener(oid, it)
    }
    return result
}
