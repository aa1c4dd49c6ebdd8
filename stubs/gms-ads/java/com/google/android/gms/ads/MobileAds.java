// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK entry point. */
public final class MobileAds {

    private MobileAds() {
    }

    /** Calls the listener on the main thread; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The context is ignored; the listener is called once, on the next main-loop turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationComplete(new InitializationStatus());
        });
    }
}
