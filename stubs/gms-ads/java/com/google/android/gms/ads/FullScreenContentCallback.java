// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads;

/**
 * Events of a shown full-screen ad, in this order: showed, impression, (reward), dismissed; or
 * failed to show. Every method is empty until overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
