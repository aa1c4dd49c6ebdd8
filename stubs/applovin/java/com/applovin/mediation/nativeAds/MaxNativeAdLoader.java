// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

/**
 * Loads native ads for one ad unit: the blank ad's texts are written into the given view, which is
 * then handed to the listener. The listener is read when the result is delivered, on the main
 * thread; a null listener gets nothing.
 */
public final class MaxNativeAdLoader {

    private MaxNativeAdListener listener;

    /**
     * Both arguments are ignored here, unlike the SDK.
     */
    public MaxNativeAdLoader(String adUnitId, Activity activity) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        // Every load succeeds here; the SDK can call onNativeAdLoadFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxNativeAdListener l = listener;
            if (l == null) return;
            view.showBlankAd();
            l.onNativeAdLoaded(view, new MaxAd());
        });
    }

    /** Releases a loaded ad; a blank ad holds nothing. */
    public void destroy(MaxAd ad) {
    }
}
