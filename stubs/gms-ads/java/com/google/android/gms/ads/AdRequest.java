// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads;

/** One ad request; the app sets nothing on it. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
