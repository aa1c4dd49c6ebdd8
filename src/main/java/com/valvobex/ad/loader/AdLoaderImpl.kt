/*
 * Loads one ad for a placement through AdMob or AppLovin MAX, picked by an integer format code,
 * and reports the outcome to an InternalAdListener. Each AdLoaderImpl is built from an AdParam,
 * and load runs once per instance. On success the ad object is wrapped in an AdModel stamped with
 * elapsedRealtime; on failure a text message is passed on. For AdMob native ads, the Recycler
 * keeps loaders whose request has ended, grouped by Activity, so Recycler.get can hand back one
 * with an equal AdParam and its already built AdLoader. Those entries are dropped when the
 * Activity is destroyed, and some cases are posted to a shared main-looper Handler instead of
 * being handled inside load.
 */
package com.valvobex.ad.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.collection.ArrayMap
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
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
import com.valvobex.ad.AdManager
import com.valvobex.ad.listener.InternalAdListener
import com.valvobex.ad.model.AdId
import com.valvobex.ad.model.Destroyable
import com.valvobex.ad.utils.Log
import com.valvobex.ad.utils.Log.Companion.d
import com.valvobex.ad.utils.Log.Companion.e
import com.valvobex.ad.utils.Log.Companion.i
import com.valvobex.ad.utils.Log.Companion.v
import com.valvobex.ad.utils.getReportedAdID

internal class AdLoaderImpl(val adParam: AdParam) {
	val oid = adParam.oid
	val adId = adParam.adId
	private val adFormat = adParam.adFormat
	private val adListener = adParam.adListener
	/**
	 * Set by the first load and cleared only by Recycler.get when the instance is reused; a second
	 * load before that only logs an error.
	 */
	private var loadCalled = false
	/**
	 * Built on the first native (format 4) load and then kept, so a reused instance calls loadAd
	 * again on the same AdLoader. Its listeners still hold the Activity passed to that first load.
	 */
	private var adMobAdLoader: AdLoader? = null

	/**
	 * Turns the AdMob error into its string form so every failure takes one path.
	 */
	private fun onFailed(adError: LoadAdError) = onFailed(adError.toString())

	/**
	 * Failures from both SDKs end here: the message is logged when enabled, then oid, adId and the
	 * message go to the listener.
	 */
	private fun onFailed(adError: String) {
		if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToLoad $adError")
		adListener.onAdLoadError(oid, adId, adError)
	}

	/**
	 * ad is the SDK's ad object, or for MAX interstitial and rewarded the loader object itself,
	 * stamped with the time it arrived.
	 */
	private fun onLoaded(ad: Any) {
		if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdLoaded")
		adListener.onAdLoaded(
			oid,
			AdModel(oid, adId, ad, SystemClock.elapsedRealtime())
		)
	}

	/**
	 * Appends the default Object string so logs can tell apart two loaders with equal AdParams.
	 */
	override fun toString(): String = "$adParam ${super.toString()}"

	class AdParam(
		val oid: String,
		val adId: AdId,
		val adFormat: Int,
		val adListener: InternalAdListener,
	) {
		/**
		 * oid, adId and adListener are compared by reference, so params built from equal but
		 * distinct strings or AdId objects are not equal, and Recycler.get will not reuse a loader
		 * across them.
		 */
		override fun equals(other: Any?): Boolean {
			return other is AdParam && oid === other.oid
					&& adId === other.adId
					&& adFormat == other.adFormat
					&& adListener === other.adListener
		}

		/**
		 * Combines the same four fields as equals with the usual 31 multiplier; reference-equal
		 * fields give equal hashes, so equal params hash alike.
		 */
		override fun hashCode(): Int {
			var result = oid.hashCode()
			result = result * 31 + adId.hashCode()
			result = result * 31 + adFormat
			result = result * 31 + adListener.hashCode()
			return result
		}

		override fun toString(): String = "AdParam(oid='$oid', adId=$adId)"
	}

	// 按 Activity 缓存用过的 AdLoader 以便复用，Activity 销毁时丢弃
	object Recycler {
		/**
		 * Loaders whose native request has ended, listed per Activity.
		 */
		private val recycledAdLoaders = ArrayMap<Activity, ArrayList<AdLoaderImpl>>()
		/**
		 * Held only so clear can unregister the callbacks later.
		 */
		private var application: Application? = null
		/**
		 * Registered at most once until clear resets it to null.
		 */
		private var activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

		/**
		 * Empties every list and detaches from the Application, so the next recycle registers
		 * fresh callbacks.
		 */
		fun clear() {
			recycledAdLoaders.clear()
			application?.apply {
				activityLifecycleCallbacks?.let { unregisterActivityLifecycleCallbacks(it) }
			}
			application = null
			activityLifecycleCallbacks = null
			if (Log.enabled) v("recycledAdLoaders cleared")
		}

		/**
		 * Scans every Activity's list and takes the first loader whose AdParam equals the given
		 * one. It removes that loader so it cannot be handed out twice and clears loadCalled so
		 * load works again. If nothing matches, it builds a new loader. For example, if one list
		 * holds a loader with the same oid, adId, format and listener objects, that loader is
		 * returned and the list shrinks by one.
		 */
		operator fun get(adParam: AdParam): AdLoaderImpl {
			val it = recycledAdLoaders.entries.iterator()
			while (it.hasNext()) {
				val entry = it.next()
				val adLoader = entry.value.firstOrNull {
					it.adParam == adParam
				} ?: continue
				if (Log.enabled) v("reuse AdLoader: $adLoader")
				entry.value.remove(adLoader)
				adLoader.loadCalled = false
				return adLoader
			}
			return AdLoaderImpl(adParam)
		}

		/**
		 * Keeps a loader only while the Activity is alive and is neither finishing nor changing
		 * configuration, and only when destroyed returns false, since its list is dropped only on
		 * that Activity's destruction or on clear.
		 */
		fun recycle(activity: Activity, adLoader: AdLoaderImpl) {
			if (destroyed(activity) || activity.isFinishing
				|| activity.isChangingConfigurations
			) {
				return
			}
			if (Log.enabled) v("recycled AdLoader: $adLoader")
			// add yields null when the Activity has no list yet, so the elvis branch makes a
			// one-element list and stores it.
			recycledAdLoaders[activity]?.add(adLoader) ?: ArrayList<AdLoaderImpl>()
				.also { it.add(adLoader) }.apply {
					recycledAdLoaders[activity] = this
				}
			// One set of callbacks serves every Activity; the null check keeps a later recycle
			// from registering it again.
			activity.application?.let { app ->
				if (activityLifecycleCallbacks == null) {
					object : Application.ActivityLifecycleCallbacks {
						override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
						override fun onActivityStarted(activity: Activity) {}
						override fun onActivityResumed(activity: Activity) {}
						override fun onActivityPaused(activity: Activity) {}
						override fun onActivityStopped(activity: Activity) {}
						override fun onActivitySaveInstanceState(
							activity: Activity,
							outState: Bundle
						) {
						}

						/**
						 * Removes the destroyed Activity's whole list, releasing its loaders from
						 * the map.
						 */
						override fun onActivityDestroyed(activity: Activity) {
							val adLoaders = recycledAdLoaders.remove(activity)
							if (Log.enabled && adLoaders != null) {
								v("$activity destroyed, discard all related AdLoaders, size ${adLoaders.size}")
								adLoaders.forEach { v("discard $it") }
							}
						}
					}.let {
						app.registerActivityLifecycleCallbacks(it)
						application = app
						activityLifecycleCallbacks = it
					}
				}
				if (Log.enabled) v("watchActivityDestroyed $activity")
			}
		}
	}

	/**
	 * Starts one request through the SDK that matches adFormat; results arrive later through SDK
	 * callbacks that feed onLoaded and onFailed.
	 */
	fun load(activity: Activity) { if (loadCalled) {
		if (Log.enabled) e("load can only be called once")
		return
	} else loadCalled = true
		// Start time for the closing elapsed log; it is zero when logging is off, so the clock is
		// not read.
		val adLoaderStart = if (Log.enabled) SystemClock.uptimeMillis() else 0L
		// Codes 0 to 4 use AdMob and 10, 11 and 14 use AppLovin MAX; any other code is posted to
		// the handler as onUnsupportedFormat.
		when (adFormat) {
			0 -> {
				InterstitialAd.load(
					activity,
					adId.value,
					AdRequest.Builder().build(),
					object : InterstitialAdLoadCallback() {
						override fun onAdFailedToLoad(adError: LoadAdError) = onFailed(adError)
						override fun onAdLoaded(interstitialAd: InterstitialAd) = onLoaded(interstitialAd)
					}
				)
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading interstitial Ad")
			}
			1 -> {
				RewardedAd.load(
					activity,
					adId.value,
					AdRequest.Builder().build(),
					object : RewardedAdLoadCallback() {
						override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
						override fun onAdLoaded(rewardedAd: RewardedAd) = onLoaded(rewardedAd)
					}
				)
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
			}
			2 -> {
				// Format 2 requests an app open ad fixed to portrait orientation.
				AppOpenAd.load(
					activity,
					adId.value,
					AdRequest.Builder().build(),
					AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
					object : AppOpenAd.AppOpenAdLoadCallback() {
						override fun onAdFailedToLoad(adError: LoadAdError) = onFailed(adError)
						override fun onAdLoaded(appOpenAd: AppOpenAd) = onLoaded(appOpenAd)
					}
				)
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading app open Ad")
			}
			3 -> {
				RewardedInterstitialAd.load(
					activity,
					adId.value,
					AdRequest.Builder().build(),
					object : RewardedInterstitialAdLoadCallback() {
						override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
						override fun onAdLoaded(ad: RewardedInterstitialAd) = onLoaded(ad)
					}
				)
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading rewarded Ad")
			}
			4 -> {
				// Native options come from the placement's custom settings. Without them the
				// defaults are unmuted video, full image assets rather than URLs only, unknown
				// aspect ratio, a single image and AdChoices at the top right.
				val nativeCustom = AdManager.getNativeCustom(oid)
				val adLoadNStart = if (Log.enabled) SystemClock.elapsedRealtime() else 0L
				// Building happens once per instance, so a reused loader goes straight to loadAd.
				if (adMobAdLoader == null) {
					val adLoaderBuilder = AdLoader.Builder(activity, adId.value)
					adLoaderBuilder.withNativeAdOptions(
						NativeAdOptions.Builder()
							.setVideoOptions(
								VideoOptions.Builder()
									.setStartMuted(nativeCustom?.videoStartMuted() ?: false)
									.build()
							)
							.setReturnUrlsForImageAssets(
								nativeCustom?.shouldReturnUrlsForImageAssets() ?: false
							)
							.setMediaAspectRatio(
								nativeCustom?.mediaAspectRatio ?: NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN
							)
							.setRequestMultipleImages(nativeCustom?.shouldRequestMultipleImages() ?: false)
							.setAdChoicesPlacement(
								nativeCustom?.adChoicesPlacement ?: NativeAdOptions.ADCHOICES_TOP_RIGHT
							)
							.build()
					)
					// Only close and impression reach the listener, as onAdClosed and onAdOpened;
					// clicks and opens are just logged.
					adLoaderBuilder.withAdListener(object : AdListener() {
						override fun onAdClicked() {
							if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClicked")
						}

						override fun onAdClosed() {
							if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
							adListener.onAdClosed(oid)
						}

						// A null error skips the listener report, but the loader is still
						// recycled.
						override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
							loadAdError?.also { onFailed(it) }
							// 请求结束，回收以便复用
							Recycler.recycle(activity, this@AdLoaderImpl)
						}

						override fun onAdImpression() {
							if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdImpression")
							adListener.onAdOpened(oid)
						}

						// The native ad itself is delivered through the forNativeAd listener; here
						// the request has only ended, so the loader goes back to the Recycler.
						override fun onAdLoaded() {
							Recycler.recycle(activity, this@AdLoaderImpl)
						}

						override fun onAdOpened() {
							if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
						}
					})
					adLoaderBuilder.forNativeAd(createNativeAdListener(this@AdLoaderImpl))
					adMobAdLoader = adLoaderBuilder.build()
				}
				// A fresh AdRequest is built on each call while the same AdLoader serves repeat
				// loads.
				adMobAdLoader!!.loadAd(AdRequest.Builder().build())
				if (Log.enabled) {
					d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading native Ad with $adMobAdLoader")
					v("loadNative: $oid $adId elapsed ${SystemClock.elapsedRealtime() - adLoadNStart}")
				}
			}
			// MAX formats check SDK initialization first and fail synchronously if it is not done,
			// so the listener hears of it before load returns. return@run leaves only this branch,
			// and the elapsed log still runs.
			10 -> run { val context = activity.applicationContext
				if (!AppLovinSdk.getInstance(context).isInitialized) {
					onFailed("Attempted to load ad before AppLovinSdk initialization.")
					return@run
				}
				// A new MaxInterstitialAd is created per load, and this loader, not the MaxAd, is
				// what onLoaded receives.
				val loader = MaxInterstitialAd(adId.value, activity)
				loader.setListener(object : MaxAdListener {
					override fun onAdDisplayed(ad: MaxAd?) {
						if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
						adListener.onAdOpened(oid)
					}

					override fun onAdHidden(ad: MaxAd?) {
						if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
						adListener.onAdClosed(oid)
					}

					// A failed show is reported to the listener as a close.
					override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
						if (Log.enabled) e("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
						adListener.onAdClosed(oid)
					}

					// A load callback while the loader is not ready is ignored, so neither
					// onLoaded nor onFailed fires for it.
					override fun onAdLoaded(ad: MaxAd?) {
						if (!loader.isReady) {
							return
						}
						onLoaded(loader)
					}

					override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
						// The message puts the error and its load failure info on separate lines;
						// either may print as null.
						onFailed("${error}\n${error?.adLoadFailureInfo}")
					}

					override fun onAdClicked(ad: MaxAd?) {
					}

				})
				loader.loadAd()
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX interstitial Ad")
			}
			11 -> run { val context = activity.applicationContext
				if (!AppLovinSdk.getInstance(context).isInitialized) {
					onFailed("Attempted to load ad before AppLovinSdk initialization.")
					return@run
				}
				// onLoaded later receives this rewarded object itself rather than the MaxAd.
				val rewardedAd = MaxRewardedAd.getInstance(adId.value, activity)
				rewardedAd.setListener(object : MaxRewardedAdListener {
					override fun onRewardedVideoStarted(ad: MaxAd?) {
					}

					override fun onRewardedVideoCompleted(ad: MaxAd?) {
					}

					// The reward is the only event unique to this format; video start, completion
					// and clicks are ignored.
					override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
						if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onUserEarnedReward")
						adListener.onRewardEarned(oid)
					}

					override fun onAdClicked(ad: MaxAd?) {
					}

					override fun onAdDisplayed(ad: MaxAd?) {
						if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdOpened")
						adListener.onAdOpened(oid)
					}

					override fun onAdHidden(ad: MaxAd?) {
						if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdClosed")
						adListener.onAdClosed(oid)
					}

					override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
						if (Log.enabled) e("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} onAdFailedToShowFullScreenContent $error")
						adListener.onAdClosed(oid)
					}

					override fun onAdLoaded(ad: MaxAd?) {
						if (!rewardedAd.isReady) {
							return
						}
						onLoaded(rewardedAd)
					}

					override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
						onFailed("${error}\n${error?.adLoadFailureInfo}")
					}

				})
				rewardedAd.loadAd()
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX rewarded Ad")
			}
			14 -> run {
				val nativeCustom = AdManager.getNativeCustom(oid)
				val maxNativeAdViews = nativeCustom?.maxNativeAdViews()
				// Without view ids no MAX native view can be bound. The report is posted to the
				// main handler, and the plain return exits load itself, which skips the elapsed
				// log.
				if (maxNativeAdViews == null) {
					if (Log.enabled) e("$oid maxNativeAdViews not configured")
					handler.post { onMaxViewsMissing(this) }
					return
				}
				val context = activity.applicationContext
				if (!AppLovinSdk.getInstance(context).isInitialized) {
					onFailed("Attempted to load ad before AppLovinSdk initialization.")
					return@run
				}
				// Maps the configured resource ids onto the MAX template roles, with layoutId as
				// the root layout.
				val binder = MaxNativeAdViewBinder.Builder(maxNativeAdViews.layoutId)
					.setTitleTextViewId(maxNativeAdViews.titleTextViewId)
					.setBodyTextViewId(maxNativeAdViews.bodyTextViewId)
					.setIconImageViewId(maxNativeAdViews.iconImageViewId)
					.setMediaContentViewGroupId(maxNativeAdViews.mediaContentViewGroupId)
					.setCallToActionButtonId(maxNativeAdViews.callToActionButtonId)
					.setAdvertiserTextViewId(maxNativeAdViews.advertiserTextViewId)
					.setOptionsContentViewGroupId(maxNativeAdViews.optionsContentViewGroupId)
					.build()
				val maxNativeAdView = MaxNativeAdView(binder, activity)
				val loader = MaxNativeAdLoader(adId.value, activity)
				loader.setNativeAdListener(object : MaxNativeAdListener() {
					override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
						// Detaches the listener on the first result so any later callback from
						// this loader is ignored.
						loader.setNativeAdListener(null)
						val view = nativeAdView
						// A null view counts as a failure even though the SDK reported a load.
						if (view != null) {
							onLoaded(Destroyable.DestroyableMAXNativeAd(view, loader, ad, oid, adId))
							if (Log.enabled) i("$oid ${getReportedAdID(adId.value)} MAX native onAdLoaded")
						} else {
							onFailed("nativeAdView is null!")
						}
					}

					override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
						loader.setNativeAdListener(null)
						// A missing error message becomes an empty string.
						onFailed(error?.message ?: "")
					}
				})
				loader.loadAd(maxNativeAdView)
				if (Log.enabled) d("$oid ${getReportedAdID(adId.value)} priority ${adId.priority} start loading MAX native Ad")
			}
			else -> handler.post { onUnsupportedFormat(this) }
		}
		// Measures only the synchronous setup time, since load results arrive later.
		if (Log.enabled) v("load: $oid $adId elapsed ${SystemClock.uptimeMillis() - adLoaderStart}")
	}

	companion object {
		/**
		 * Main-looper Handler shared by all instances for the posted unsupported-format and
		 * missing-views reports.
		 */
		val handler = Handler(Looper.getMainLooper())
	}
}
