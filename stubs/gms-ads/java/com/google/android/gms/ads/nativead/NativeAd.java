// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * A blank native ad made by AdLoader: a short headline, body and call to action, and no icon or
 * media (callers hide those views when they are null).
 */
public final class NativeAd {

    private final Runnable onImpression;

    private boolean impressionRecorded;

    private boolean destroyed;

    /** Made by the stand-in AdLoader; onImpression runs the first time a NativeAdView shows it. */
    public NativeAd(Runnable onImpression) {
        this.onImpression = onImpression;
    }

    public String getHeadline() {
        // Fixed text, whereas the SDK returns the served ad's assets.
        return "Sample ad";
    }

    public String getBody() {
        return "A blank ad: no ad network here.";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** Always null: a blank ad has no icon. */
    public Image getIcon() {
        return null;
    }

    /** Always null: a blank ad has no media. */
    public MediaContent getMediaContent() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView.setNativeAd. */
    void recordImpression() {
        if (impressionRecorded || destroyed) return;
        impressionRecorded = true;
        // Fires during setNativeAd; the SDK counts an impression only once the ad view is on
        // screen.
        onImpression.run();
    }

    /** An image asset (the icon). */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Receives each native ad AdLoader loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
