// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * A full-screen ad for one ad unit. loadAd makes a blank ad ready; showAd reports it displayed and
 * then hidden, since nothing is drawn. Every callback runs on the main thread.
 */
public final class MaxInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MaxAdListener listener;

    private MaxAd ad;

    /**
     * Both arguments are ignored here, unlike the SDK.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        // Every load succeeds here with no request; the SDK can fail one through onAdLoadFailed.
        handler.post(() -> {
            ad = new MaxAd();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    /** Shows the ad once: displayed, then hidden. Without a ready ad the display fails. */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        MaxAdListener l = listener;
        if (l == null) return;
        if (shown == null) {
            handler.post(() -> l.onAdDisplayFailed(null, new MaxError("Ad is not ready")));
            return;
        }
        handler.post(() -> l.onAdDisplayed(shown));
        handler.post(() -> l.onAdHidden(shown));
    }
}
