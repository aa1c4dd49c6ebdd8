// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded ad, one instance per ad unit. loadAd makes a blank ad ready; showAd reports it
 * displayed, the video started and completed, the user rewarded, and the ad hidden, in that order.
 * Every callback runs on the main thread.
 */
public final class MaxRewardedAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MaxRewardedAdListener listener;

    private MaxAd ad;

    private MaxRewardedAd() {
    }

    /** The same instance for the same ad unit id. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd rewardedAd = INSTANCES.get(adUnitId);
        if (rewardedAd == null) {
            rewardedAd = new MaxRewardedAd();
            INSTANCES.put(adUnitId, rewardedAd);
        }
        return rewardedAd;
    }

    /** Replaces any earlier listener of this ad unit. */
    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        // Every load succeeds here on the next main-loop turn with no request. The SDK fetches one
        // over the network and can fail it through onAdLoadFailed.
        handler.post(() -> {
            ad = new MaxAd();
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    /** Shows the ad once; without a ready ad the display fails. */
    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        MaxRewardedAdListener l = listener;
        if (l == null) return;
        if (shown == null) {
            handler.post(() -> l.onAdDisplayFailed(null, new MaxError("Ad is not ready")));
            return;
        }
        handler.post(() -> l.onAdDisplayed(shown));
        handler.post(() -> l.onRewardedVideoStarted(shown));
        handler.post(() -> l.onRewardedVideoCompleted(shown));
        handler.post(() -> l.onUserRewarded(shown, new MaxReward()));
        handler.post(() -> l.onAdHidden(shown));
    }
}
