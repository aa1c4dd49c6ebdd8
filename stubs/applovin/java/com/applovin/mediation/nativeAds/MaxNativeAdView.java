// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A native ad view: the binder's layout inflated into this frame, filled in when an ad loads. */
public final class MaxNativeAdView extends FrameLayout {

    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    /** Writes the blank ad's short texts into the bound text views. */
    void showBlankAd() {
        // These texts are fixed here; the SDK fills these views from the loaded ad's own assets.
        setText(binder.titleTextViewId, "Sample ad");
        setText(binder.bodyTextViewId, "A blank ad: no ad network here.");
        setText(binder.callToActionButtonId, "Open");
        setText(binder.advertiserTextViewId, "Stand-in");
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
