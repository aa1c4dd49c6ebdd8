package com.valvobex.wallpaper.misc.ad

import android.app.Activity

import com.valvobex.ad.AdManager
import com.valvobex.ad.listener.AdListener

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

@Volatile
var isAdmobSdkInitComplete: Boolean = false

@Volatile
var isFBSdkInitComplete: Boolean = false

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
        val adListener = object : AdListener {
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
