// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation.nativeAds;

import android.view.View;

/**
 * Names the layout of a native ad and the ids of its text views. The icon, media and options ids
 * are accepted but unused: a blank ad has no image, media or options.
 */
public final class MaxNativeAdViewBinder {

    final int layoutId;

    int titleTextViewId = View.NO_ID;

    int bodyTextViewId = View.NO_ID;

    int callToActionButtonId = View.NO_ID;

    int advertiserTextViewId = View.NO_ID;

    private MaxNativeAdViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Collects the ids; every setter returns this builder. */
    public static final class Builder {

        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutId) {
            binder = new MaxNativeAdViewBinder(layoutId);
        }

        public Builder setTitleTextViewId(int id) {
            binder.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            binder.bodyTextViewId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            binder.callToActionButtonId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            binder.advertiserTextViewId = id;
            return this;
        }

        /**
         * The SDK renders the ad's icon into this id. Here the id is dropped, so the layout's icon
         * view stays as inflated.
         */
        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
