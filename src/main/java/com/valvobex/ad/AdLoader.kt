/*
 * Loads one ad for a placement through either Google Mobile Ads or AppLovin MAX, chosen by the
 * numeric ad format in an AdParam, and forwards each outcome to the InternalAdListener carried in
 * that AdParam. A caller gets an AdLoader, usually through Recycler.get, and then calls load once.
 * load dispatches to a format-specific method, which starts the SDK request and installs
 * callbacks. Loaded ads are wrapped in an AdModel stamped with elapsedRealtime, failures are
 * reported as strings, and the MAX and native formats also forward opened, closed and reward
 * events. Native loaders hand themselves back to Recycler when their request ends, so a later get
 * with an equal AdParam reuses the loader and its built native AdLoader.
 */
package com.valvobex.ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import androidx.collection.ArrayMap
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.valvobex.ad.utils.Log.Companion.d
import com.valvobex.ad.utils.Log.Companion.e
import com.valvobex.ad.utils.Log.Companion.enabled
import com.valvobex.ad.utils.Log.Companion.v
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.loader.AdModel
import com.valvobex.ad.model.AdId
import com.valvobex.ad.utils.getReportedAdID

/**
 * Holds one AdParam for its whole life; the fields below are copied from it once, so a reused
 * loader keeps serving the same placement, format and listener.
 */
internal class AdLoader(private val adParam: AdParam) {

    private val oid = adParam.oid

    private val adId = adParam.adId

    private val adFormat = adParam.adFormat

    private val adListener = adParam.adListener

    /**
     * Guards load against repeat calls on the same instance; Recycler.get resets it to false when
     * it hands out a recycled loader, and that is the only path in this class that allows a second
     * load.
     */
    private var loadCalled = false

    /**
     * Built lazily on the first native load and then kept, so a recycled native loader sends its
     * next request without rebuilding options and listeners; the other formats leave it null.
     */
    private var adMobAdLoader: com.google.android.gms.ads.AdLoader? = null

    /**
     * Call at most once per loan of this loader. Formats 0 to 4 use Google Mobile Ads and 10 and
     * 11 use AppLovin MAX. Results arrive later through adListener, not as a return value.
     */
    fun load(activity: Activity) {
        if (loadCalled) {
            if (enabled) e("load can only be called once")
            return
        }
        loadCalled = true

        // The clock is only read when logging is on; the logged value measures how long starting
        // the request took, not the load itself.
        val uptime = if (enabled) SystemClock.uptimeMillis() else 0L
        when (adFormat) {
            0 -> {
                loadInterstitial(activity)
            }
            1 -> {
                loadRewarded(activity)
            }
            2 -> {
                loadAppOpen(activity)
            }
            3 -> {
                loadRewardedInterstitial(activity)
            }
            4 -> {
                loadNative(activity)
            }
            10 -> {
                loadMaxInterstitial(activity)
            }
            11 -> {
                loadMaxRewarded(activity)
            }
            else -> {
                // Any other format, for example 5, fails synchronously: onAdLoadError is called
                // before load returns.
                adListener.onAdLoadError(oid, adId, "unsupported ad format $adFormat")
            }
        }
        if (enabled) v("load: $oid $adId elapsed ${SystemClock.uptimeMillis() - uptime}")
    }

    /**
     * Builds a fresh AdRequest on each call; the loaded InterstitialAd goes to onLoaded unchanged,
     * and the LoadAdError's string form becomes the failure message.
     */
    private fun loadInterstitial(activity: Activity) {
        val request = AdRequest.Builder().build()
        InterstitialAd.load(
            activity,
            adId.value,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    onLoaded(interstitialAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (enabled) {
                        d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} " +
                                "onAdFailedToLoad $adError")
                    }
                    adListener.onAdLoadError(oid, adId, adError.toString())
                }
            }
        )
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading interstitial Ad")
        }
    }

    private fun loadRewarded(activity: Activity) {
        val request = AdRequest.Builder().build()
        RewardedAd.load(
            activity,
            adId.value,
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    onLoaded(rewardedAd)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (enabled) {
                        d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} " +
                                "onAdFailedToLoad $loadAdError")
                    }
                    adListener.onAdLoadError(oid, adId, loadAdError.toString())
                }
            }
        )
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
        }
    }

    /**
     * Asks for a portrait app open ad whatever the activity's current orientation is.
     */
    private fun loadAppOpen(activity: Activity) {
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity,
            adId.value,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    onLoaded(appOpenAd)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (enabled) {
                        d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} " +
                                "onAdFailedToLoad $adError")
                    }
                    adListener.onAdLoadError(oid, adId, adError.toString())
                }
            }
        )
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading app open Ad")
        }
    }

    private fun loadRewardedInterstitial(activity: Activity) {
        val request = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            activity,
            adId.value,
            request,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    onLoaded(ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (enabled) {
                        d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} " +
                                "onAdFailedToLoad $loadAdError")
                    }
                    adListener.onAdLoadError(oid, adId, loadAdError.toString())
                }
            }
        )
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
        }
    }

    /**
     * Unlike the other Google formats, native ads are delivered through a
     * com.google.android.gms.ads.AdLoader kept on this instance. forNativeAd routes each NativeAd
     * to onLoaded, and the AdListener reports failures, impressions and closes.
     */
    private fun loadNative(activity: Activity) {
        // May be null; each option then falls back to a default: start unmuted,
        // returnUrlsForImageAssets false, media aspect ratio 0, a single image, and AdChoices in
        // the top right corner.
        val nativeCustom = AdManager.getNativeCustom(oid)
        val elapsed = if (enabled) SystemClock.elapsedRealtime() else 0L

        var loaderForNativeAd = adMobAdLoader
        if (loaderForNativeAd == null) {
            val builder = com.google.android.gms.ads.AdLoader.Builder(activity, adId.value)

            val videoOptions = VideoOptions.Builder()
                .setStartMuted(nativeCustom?.videoStartMuted() ?: false)
                .build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setReturnUrlsForImageAssets(nativeCustom?.shouldReturnUrlsForImageAssets() ?: false)
                .setMediaAspectRatio(nativeCustom?.mediaAspectRatio ?: 0)
                .setRequestMultipleImages(nativeCustom?.shouldRequestMultipleImages() ?: false)
                .setAdChoicesPlacement(nativeCustom?.adChoicesPlacement ?: NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()
            builder.withNativeAdOptions(adOptions)

            builder.withAdListener(
                object : AdListener() {
                    override fun onAdClicked() {
                        if (enabled) {
                            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClicked")
                        }
                    }


                    override fun onAdClosed() {
                        if (enabled) {
                            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                        }
                        adListener.onAdClosed(oid)
                    }


                    // For native ads the impression, not onAdOpened, is what the listener receives
                    // as its opened event.
                    override fun onAdImpression() {
                        if (enabled) {
                            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdImpression")
                        }
                        adListener.onAdOpened(oid)
                    }

                    // Hands this loader back to Recycler, so a later get with an equal AdParam can
                    // reuse it. Recycler ignores the hand-back if the activity is finishing,
                    // destroyed or changing configuration.
                    override fun onAdLoaded() {
                        Recycler.recycle(activity, adLoader = this@AdLoader)
                    }
                    // adError is nullable here, so the listener is told only when an error object
                    // exists, but the loader is recycled in both cases.
                    override fun onAdFailedToLoad(adError: LoadAdError?) {
                        adError?.let {
                            if (enabled) {
                                d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToLoad $adError")
                            }
                            adListener.onAdLoadError(oid, adId, adError.toString())
                        }
                        Recycler.recycle(activity, adLoader = this@AdLoader)
                    }

                    override fun onAdOpened() {
                        if (enabled) {
                            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                        }
                    }
                }
            )

            // Each delivered NativeAd goes through the common onLoaded path, so the listener
            // receives it wrapped in an AdModel, like the full-screen formats.
            builder.forNativeAd { nativeAd -> onLoaded(nativeAd) }

            loaderForNativeAd = builder.build()
            // Cached in the field, so the null check above skips this whole block on the next load
            // of a recycled instance.
            adMobAdLoader = loaderForNativeAd
        }
        // Every call starts a new request, even on a reused loader, so the listener can receive
        // one onAdLoaded per load.
        loaderForNativeAd.loadAd(AdRequest.Builder().build())
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading native Ad with $loaderForNativeAd")
            // Uses elapsedRealtime while load uses uptimeMillis, so the two logged durations come
            // from different clocks.
            v("loadNative: $oid $adId elapsed ${SystemClock.elapsedRealtime() - elapsed}")
        }
    }

    /**
     * If the AppLovin SDK is not yet initialized, this fails through onFailed before any MAX
     * object exists, and the caller sees an ordinary load error delivered synchronously.
     */
    private fun loadMaxInterstitial(activity: Activity) {
        if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
            onFailed("Attempted to load ad before AppLovinSdk initialization.")
            return
        }
        // A new MaxInterstitialAd is created on every call, bound to this activity and ad unit.
        val interstitialAd = MaxInterstitialAd(adId.value, activity)
        interstitialAd.setListener(object:MaxAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                // Only a ready ad is reported. If isReady is false, the listener gets neither
                // onAdLoaded nor an error for this request.
                if (interstitialAd.isReady) {
                    onLoaded(interstitialAd)
                }
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                // error may be null, and then both lines of the message read null; the second line
                // carries adLoadFailureInfo.
                onFailed("$error\n${error?.adLoadFailureInfo}")
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                if (enabled) e("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                // A failed show is reported as closed, so the listener's handling for a dismissed
                // ad also runs when the ad never appeared.
                adListener.onAdClosed(oid)
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                if (enabled) d("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                adListener.onAdOpened(oid)
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
                if (enabled) d("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                adListener.onAdClosed(oid)
            }
        })
        interstitialAd.loadAd()
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX interstitial Ad")
        }
    }

    private fun loadMaxRewarded(activity: Activity) {
        if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
            onFailed("Attempted to load ad before AppLovinSdk initialization.")
            return
        }
        // Obtained through getInstance rather than a constructor, so the rewarded object for this
        // ad unit may be shared with other loaders; setListener below sets this loader's listener
        // on it.
        val rewardedAd = MaxRewardedAd.getInstance(adId.value, activity)
        rewardedAd.setListener(object: MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                if (rewardedAd.isReady) {
                    onLoaded(rewardedAd)
                }
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                onFailed("$error\n${error?.adLoadFailureInfo}")
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                if (enabled) e("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
                adListener.onAdClosed(oid)
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                if (enabled) d("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
                adListener.onAdOpened(oid)
            }

            override fun onAdClicked(ad: MaxAd?) {
            }

            override fun onAdHidden(ad: MaxAd?) {
                if (enabled) d("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
                adListener.onAdClosed(oid)
            }

            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }

            // Of the reward-related callbacks, only onUserRewarded is forwarded; video start and
            // completion are ignored.
            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                if (enabled) d("${oid} ${getReportedAdID(adId.value)} priority ${adId.priority} onUserEarnedReward")
                adListener.onRewardEarned(oid)
            }
        })
        rewardedAd.loadAd()
        if (enabled) {
            d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX rewarded Ad")
        }
    }

    /**
     * Shared failure path for the MAX formats; the Google formats call adListener directly with
     * the LoadAdError text.
     */
    private fun onFailed(adError: String) {
        if (enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToLoad $adError")
        adListener.onAdLoadError(oid, adId, adError)
    }

    /**
     * Takes any SDK ad object, so AdModel holds interstitial, rewarded, app open, native or MAX
     * instances untyped; the load time is taken with elapsedRealtime, which keeps counting through
     * deep sleep.
     */
    private fun onLoaded(adMob: Any) {
        if (enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdLoaded")
        adListener.onAdLoaded(
            oid, AdModel(
                oid, adId, adMob,
                SystemClock.elapsedRealtime()
            )
        )
    }


    /**
     * Includes adParam, so Recycler log lines show which placement a reused or discarded loader
     * belongs to.
     */
    override fun toString(): String {
        return "$adParam ${super.toString()}"
    }

    /**
     * Serves as the reuse key: Recycler.get matches a recycled loader by this equality.
     */
    class AdParam(
        val oid: String,
        val adId: AdId,
        val adFormat: Int,
        val adListener: InternalAdListener
    ) {
        /**
         * oid, adId and adListener are compared by reference, so two AdParams built from equal but
         * distinct strings or AdId objects do not match, and get then creates a new loader.
         * hashCode stays consistent, because identical objects have identical hash codes.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is AdParam) return false
            return oid === other.oid && adId === other.adId &&
                    adFormat == other.adFormat && adListener === other.adListener
        }

        override fun hashCode(): Int {
            var result = oid.hashCode()
            result = 31 * result + adId.hashCode()
            result = 31 * result + adFormat
            result = 31 * result + adListener.hashCode()
            return result
        }

        /**
         * Leaves out the format and the listener.
         */
        override fun toString(): String {
            return "AdParam(oid='$oid', adId=$adId)"
        }
    }

    // Keeps AdLoaders around for reuse, unless the associated Activity has been destroyed.
    object Recycler {
        /**
         * Keyed by activity, so every loader recycled under an activity is dropped together when
         * that activity is destroyed; one activity may hold several loaders, including ones with
         * equal params.
         */
        private val recycledAdLoaders = ArrayMap<Activity, ArrayList<AdLoader>>()

        /**
         * Kept so clear can unregister the single callbacks object; both fields stay null until
         * the first recycle whose activity has a non-null application.
         */
        private var application: Application? = null

        private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

        /**
         * Searches every activity's list in turn. The first loader with an equal AdParam is
         * removed from its list, so it cannot be handed out twice, and its loadCalled flag is
         * reset so load runs again. With no match a new loader is created. Emptied lists stay in
         * the map until their activity is destroyed.
         */
        operator fun get(adParam: AdParam): AdLoader {
            for ((_, loaders) in recycledAdLoaders) {
                val loader = loaders.find { it.adParam == adParam }
                if (loader != null) {
                    if (enabled) v("reuse AdLoader: $loader")
                    loaders.remove(loader)
                    loader.loadCalled = false
                    return loader
                }
            }
            return AdLoader(adParam)
        }

        /**
         * When the activity is going away, including a configuration change that recreates it, the
         * loader is simply not kept.
         */
        fun recycle(activity: Activity, adLoader: AdLoader) {
            if (activity.isDestroyed || activity.isFinishing ||
                activity.isChangingConfigurations
            ) return
            if (enabled) v("recycled AdLoader: $adLoader")
            // A loader recycled again before get takes it is added a second time, because the list
            // is not checked for duplicates.
            val loaders = recycledAdLoaders[activity]
            if (loaders != null) {
                loaders.add(adLoader)
            } else {
                val loadInfos = ArrayList<AdLoader>()
                loadInfos.add(adLoader)
                recycledAdLoaders[activity] = loadInfos
            }

            // One ActivityLifecycleCallbacks for all components
            activity.application?.let {
                // Only watch Activity destroy
                if (activityLifecycleCallbacks == null) {
                    val callbacks = object : Application.ActivityLifecycleCallbacks {
                        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
                        override fun onActivityStarted(activity: Activity) = Unit
                        override fun onActivityResumed(activity: Activity) = Unit
                        override fun onActivityPaused(activity: Activity) = Unit
                        override fun onActivityStopped(activity: Activity) = Unit
                        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

                        // Removing the entry releases the Activity key together with its loaders;
                        // the callbacks stay registered for later activities.
                        override fun onActivityDestroyed(activity: Activity) {
                            recycledAdLoaders.remove(activity)?.let { loaders ->
                                if (enabled) {
                                    v("$activity destroyed, discard all related AdLoaders, " +
                                            "size ${loaders.size}")
                                    loaders.forEach { loader -> v("discard $loader") }
                                }
                            }
                        }
                    }
                    it.registerActivityLifecycleCallbacks(callbacks)

                    application = it
                    activityLifecycleCallbacks = callbacks
                }
                if (enabled) v("watchActivityDestroyed $activity")
            }
        }

        /**
         * Empties the pool and unregisters the callbacks, so the next recycle registers a fresh
         * callbacks object; loaders already handed out are not affected.
         */
        fun clear() {
            recycledAdLoaders.clear()

            val app = application
            val callbacks = activityLifecycleCallbacks
            if (app != null && callbacks != null) {
                app.unregisterActivityLifecycleCallbacks(callbacks)
            }

            application = null
            activityLifecycleCallbacks = null

            if (enabled) v("recycledAdLoaders cleared")
        }
    }
}
