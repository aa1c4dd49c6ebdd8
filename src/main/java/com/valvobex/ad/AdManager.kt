/*
 * The app sets a config, registers listeners and NativeCustoms per oid, then calls load. Each load
 * creates a Round, which loadGroup hands to pooled loaders; their results return through
 * internalListener, which moves the waterfall on or ends it. Loaded ads wait in per-oid caches
 * that validCache prunes by age. take hands the best fitting one to the full-screen show, the
 * native show or getAd. A full-screen ad refills only when it closes, using the activity last seen
 * for its oid. clear resets everything except the config and the NativeCustoms.
 */
package com.valvobex.ad

import android.app.Activity
import android.os.SystemClock
import android.view.ViewGroup
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.valvobex.ad.listener.AdListener
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.listener.NativeCustom
import com.valvobex.ad.loader.AdLoaderImpl
import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.loader.AdPosition
import com.valvobex.ad.loader.destroyed
import com.valvobex.ad.model.AdConfig
import com.valvobex.ad.model.AdId
import com.valvobex.ad.model.Destroyable
import com.valvobex.ad.utils.OnAdReportListener
import com.valvobex.ad.utils.reportNoCache
import java.lang.ref.WeakReference

/**
 * Loads, keeps and shows the ads of every placement (oid) of the ad config. A load runs the
 * position's waterfall: the ids of the first group load together, and the next group is tried
 * only when every id of a group failed. Loaded ads are cached per oid, best priority first, until
 * they are shown or taken. Every method is meant for the main thread, where the SDKs call back.
 */
object AdManager {

    /** Receives the library's reports; the app sets it together with the config. */
    var onReportListener: OnAdReportListener? = null

    /** A loaded ad older than this is dropped unused, as the networks no longer serve it. */
    private const val AD_EXPIRE_MILLIS = 60 * 60 * 1000L

    /**
     * Keyed by oid; setAdConfig replaces all entries.
     */
    private val positions = HashMap<String, AdPosition>()
    /**
     * Kept sorted by adId.priority, highest first, so take's firstOrNull picks the best that fits.
     */
    private val caches = HashMap<String, MutableList<AdModel>>()
    private val listeners = HashMap<String, MutableList<AdListener>>()
    private val nativeCustoms = HashMap<String, NativeCustom>()
    /**
     * At most one running load per oid; a result for an oid without one is released or ignored.
     */
    private val rounds = HashMap<String, Round>()
    /**
     * Weak, so a finished activity can be collected; used for refills when no activity is at hand.
     */
    private val lastActivities = HashMap<String, WeakReference<Activity>>()

    /** The state of one running load of a position: its current group and open requests. */
    private class Round(val position: AdPosition, activity: Activity) {
        val activity = WeakReference(activity)
        // Index into position.ads, the groups in waterfall order.
        var group = 0
        var pending = 0
        // Once set, later failures in this round never move the waterfall on.
        var loaded = false
    }

    /** Passes the loaders' events on to the waterfall and to the oid's [AdListener]s. */
    private val internalListener = object : InternalAdListener {
        override fun onAdLoaded(oid: String, adModel: AdModel) {
            // A result that arrives after clear() belongs to no load any more.
            val round = rounds[oid] ?: return release(adModel)
            // validCache drops expired ads before the new one joins and the list is sorted again.
            validCache(oid).apply {
                add(adModel)
                sortByDescending { it.adId.priority }
            }
            // Example: in a group of three, the first ad loads (pending 2) and the last answer
            // brings it to 0, ending the round.
            if (--round.pending == 0) rounds.remove(oid)
            // Listeners hear once per load, at its first ad.
            if (!round.loaded) {
                round.loaded = true
                notify(oid) { it.onAdLoaded(oid) }
            }
        }

        override fun onAdLoadError(oid: String, adId: AdId, errorMsg: String) {
            val round = rounds[oid] ?: return
            // Example with groups [a, b] then [c]: a fails (pending 1, wait), b fails (0, nothing
            // loaded) and c is tried. If c fails, 2 < 2 is false and an error is reported.
            if (--round.pending > 0 || round.loaded) {
                if (round.pending == 0) rounds.remove(oid)
                return
            }
            val activity = round.activity.get()
            val hasNextGroup = round.group + 1 < round.position.ads.size
            // A gone or destroyed activity ends the waterfall with an error instead of loading the
            // next group.
            if (hasNextGroup && activity != null && !destroyed(activity)) {
                round.group++
                loadGroup(round, activity)
                return
            }
            rounds.remove(oid)
            notify(oid) { it.onAdLoadError(oid, errorMsg) }
        }

        override fun onRewardEarned(oid: String) = notify(oid) { it.onRewardEarned(oid) }

        override fun onAdOpened(oid: String) = notify(oid) { it.onAdShowed(oid) }

        override fun onAdClosed(oid: String) {
            notify(oid) { it.onAdClosed(oid) }
            // A shown full-screen ad is replaced once it is closed, as the SDKs load the next one.
            lastActivities[oid]?.get()?.let { refill(it, oid) }
        }
    }

    /** Replaces the positions; ads already cached stay until used. */
    fun setAdConfig(config: AdConfig) {
        // Oids missing from the new config fail hasOid and load, but their caches, listeners and
        // running rounds remain.
        positions.clear()
        config.adPositions.forEach { positions[it.oid] = it }
    }

    fun hasOid(oid: String): Boolean = positions.containsKey(oid)

    /** Whether an ad of [oid] is loaded and ready. */
    fun isFilled(oid: String): Boolean = validCache(oid).isNotEmpty()

    /**
     * Starts loading [oid] unless its cache is full. True while a load runs (the listeners will
     * hear of its end); false for an unknown oid, a full cache or a finished activity.
     */
    fun load(activity: Activity, oid: String): Boolean {
        val position = positions[oid] ?: return false
        // A running load counts as success without starting a second one.
        if (rounds.containsKey(oid)) return true
        // A count below 1 is treated as 1, so such a position still caches one ad.
        if (validCache(oid).size >= position.count.coerceAtLeast(1)) return false
        if (destroyed(activity) || activity.isFinishing || position.ads.isEmpty()) return false
        // Remembered so that closes and takes without an activity can refill.
        lastActivities[oid] = WeakReference(activity)
        val round = Round(position, activity)
        rounds[oid] = round
        loadGroup(round, activity)
        return true
    }

    private fun loadGroup(round: Round, activity: Activity) {
        val group = round.position.ads[round.group]
        // Set to the whole group before any request starts, so every answer of this group counts
        // down from its full size.
        round.pending = group.size
        for (adId in group) {
            val param =
                AdLoaderImpl.AdParam(round.position.oid, adId, adId.format, internalListener)
            // Each id loads in its own format with the pooled loader for this param.
            AdLoaderImpl.Recycler[param].load(activity)
        }
    }

    /**
     * Shows the best cached full-screen ad of [oid] (AdMob interstitial, rewarded, rewarded
     * interstitial, app open; MAX interstitial, rewarded). Its events reach the oid's listeners.
     */
    fun show(activity: Activity, oid: String): Boolean {
        lastActivities[oid] = WeakReference(activity)
        // refillNow is false because a full-screen ad refills in onAdClosed. Native ads and
        // Destroyables are left for the native show.
        val model = take(oid, activity, refillNow = false) { it.ad !is NativeAd && it.ad !is Destroyable } ?: run {
            reportNoCache(oid)
            return false
        }
        val callback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = internalListener.onAdOpened(oid)
            override fun onAdDismissedFullScreenContent() = internalListener.onAdClosed(oid)
            override fun onAdFailedToShowFullScreenContent(error: AdError) =
                internalListener.onAdClosed(oid)
        }
        // The model is already out of the cache here, whatever the branch.
        when (val ad = model.ad) {
            is InterstitialAd -> ad.run { fullScreenContentCallback = callback; show(activity) }
            is AppOpenAd -> ad.run { fullScreenContentCallback = callback; show(activity) }
            is RewardedAd -> ad.run {
                fullScreenContentCallback = callback
                show(activity) { internalListener.onRewardEarned(oid) }
            }
            is RewardedInterstitialAd -> ad.run {
                fullScreenContentCallback = callback
                show(activity) { internalListener.onRewardEarned(oid) }
            }
            // The loader's MAX listener reports the events of these two.
            is MaxInterstitialAd -> ad.showAd()
            is MaxRewardedAd -> ad.showAd()
            else -> return false
        }
        return true
    }

    /**
     * Puts the best cached native ad of [oid] into [viewGroup]: a MAX ad as its own view, an
     * AdMob ad through the oid's [NativeCustom]. Returns what the caller must destroy later.
     */
    fun show(viewGroup: ViewGroup, oid: String): Destroyable? {
        // A null activity makes take refill with the last remembered activity.
        val model = take(oid, null) {
            it.ad is NativeAd || it.ad is Destroyable.DestroyableMAXNativeAd
        } ?: run {
            reportNoCache(oid)
            return null
        }
        return when (val ad = model.ad) {
            is Destroyable.DestroyableMAXNativeAd -> ad.also {
                AdModel.showMAXNative(it, viewGroup)
            }
            is NativeAd -> if (nativeCustoms[oid]?.showNative(viewGroup, ad) == true) {
                // Wrapped with its oid and adId so the caller can destroy it later.
                Destroyable.DestroyableNativeAd(ad, oid, model.adId)
            } else {
                ad.destroy()
                null
            }
            else -> null
        }
    }

    /** Takes the best cached ad object of [oid] out of the cache; the caller owns it. */
    fun getAd(oid: String): Any? = take(oid, null) { true }?.ad

    fun addAdListener(oid: String, listener: AdListener) {
        // Lists are created on first use; a listener already present (by equals) is not added
        // again, so it hears each event once.
        val list = listeners.getOrPut(oid) { ArrayList() }
        if (listener !in list) list.add(listener)
    }

    fun removeAdListener(oid: String, listener: AdListener) {
        listeners[oid]?.remove(listener)
    }

    fun removeAdListeners(oid: String) {
        listeners.remove(oid)
    }

    fun getNativeCustom(oid: String): NativeCustom? = nativeCustoms[oid]

    fun hasNativeCustom(oid: String): Boolean = nativeCustoms.containsKey(oid)

    fun registerNativeCustom(oid: String, nativeCustom: NativeCustom) {
        nativeCustoms[oid] = nativeCustom
    }

    /** Drops every cached ad, listener, running load and pooled loader; the config stays. */
    fun clear() {
        // Cached ads are destroyed before the maps empty. With rounds gone, late load results are
        // released in onAdLoaded and ignored in onAdLoadError.
        caches.values.forEach { cache -> cache.forEach(::release) }
        caches.clear()
        listeners.clear()
        rounds.clear()
        lastActivities.clear()
        AdLoaderImpl.Recycler.clear()
    }

    /** The cache of [oid] without expired ads. */
    private fun validCache(oid: String): MutableList<AdModel> {
        // Creates an empty list for any oid asked about, even one outside the config.
        val cache = caches.getOrPut(oid) { ArrayList() }
        // elapsedRealtime counts on through sleep and ignores wall-clock changes. Example: an ad
        // loaded at 1,000 ms is dropped at 3,601,001 ms, an age of 3,600,001 ms.
        val now = SystemClock.elapsedRealtime()
        cache.removeAll { model ->
            (now - model.loadTime > AD_EXPIRE_MILLIS).also { if (it) release(model) }
        }
        return cache
    }

    /**
     * Removes the first cached ad that fits, then (unless [refillNow] is false) loads again if the
     * position refills, with [activity] or else the activity of the last load.
     */
    private fun take(oid: String, activity: Activity?, refillNow: Boolean = true, fits: (AdModel) -> Boolean): AdModel? {
        val cache = validCache(oid)
        // Follows the cache's priority order, so the best fitting ad wins.
        val model = cache.firstOrNull(fits) ?: return null
        cache.remove(model)
        val host = activity ?: lastActivities[oid]?.get()
        // Without an activity here or a remembered live one, no refill starts.
        if (refillNow && host != null) refill(host, oid)
        return model
    }

    private fun refill(activity: Activity, oid: String) {
        // load itself skips a full cache or a running round.
        if (positions[oid]?.refill == true) load(activity, oid)
    }

    private fun release(model: AdModel) {
        // Only native ads and Destroyables are destroyed here; other ad objects just leave the
        // cache.
        when (val ad = model.ad) {
            is NativeAd -> ad.destroy()
            is Destroyable -> ad.destroy()
        }
    }

    /**
     * Inline, so each event lambda costs no object; an oid without listeners does nothing.
     */
    private inline fun notify(oid: String, event: (AdListener) -> Unit) {
        // A copy, as listeners often remove themselves from inside the event.
        listeners[oid]?.toList()?.forEach(event)
    }
}
