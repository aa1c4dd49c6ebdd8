// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A blank full-screen ad. Showing it reports, on the main thread: showed, impression, reward
 * earned, dismissed. A second show fails.
 */
public final class RewardedInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    private boolean shown;

    private RewardedInterstitialAd() {
    }

    /** Delivers a blank ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
            RewardedInterstitialAdLoadCallback callback) {
        // Never fails and ignores all but the callback, unlike the SDK, whose network load may
        // call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdLoaded(new RewardedInterstitialAd());
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback c = callback;
        if (shown) {
            if (c != null) {
                handler.post(() -> c.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.")));
            }
            return;
        }
        shown = true;
        if (c != null) handler.post(c::onAdShowedFullScreenContent);
        if (c != null) handler.post(c::onAdImpression);
        if (rewardListener != null) {
            // A fixed reward granted at once; the SDK grants the ad unit's configured reward only
            // after the ad is watched.
            handler.post(() -> rewardListener.onUserEarnedReward(new RewardItem(1, "reward")));
        }
        if (c != null) handler.post(c::onAdDismissedFullScreenContent);
    }
}
