// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * A blank full-screen ad. Showing it reports, on the main thread: showed, impression,
 * dismissed. A second show fails.
 */
public final class AppOpenAd {

    /** The orientation argument of load for portrait ads. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback callback;

    private boolean shown;

    private AppOpenAd() {
    }

    /** Delivers a blank ad on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
            int orientation, AppOpenAdLoadCallback callback) {
        // Never fails and ignores all but the callback, unlike the SDK, whose network load may
        // call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdLoaded(new AppOpenAd());
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback c = callback;
        if (shown) {
            if (c != null) {
                handler.post(() -> c.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.")));
            }
            return;
        }
        shown = true;
        if (c == null) return;
        // Nothing is drawn and dismissal follows at once, unlike the SDK, which reports it only
        // when the user closes the ad.
        handler.post(c::onAdShowedFullScreenContent);
        handler.post(c::onAdImpression);
        handler.post(c::onAdDismissedFullScreenContent);
    }

    /** Result of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
