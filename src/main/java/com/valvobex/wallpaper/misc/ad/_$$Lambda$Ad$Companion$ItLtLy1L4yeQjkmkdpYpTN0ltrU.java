package com.valvobex.wallpaper.misc.ad;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class _$$Lambda$Ad$Companion$ItLtLy1L4yeQjkmkdpYpTN0ltrU implements AppLovinSdk.SdkInitializationListener {
    public static final _$$Lambda$Ad$Companion$ItLtLy1L4yeQjkmkdpYpTN0ltrU INSTANCE = new _$$Lambda$Ad$Companion$ItLtLy1L4yeQjkmkdpYpTN0ltrU();

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // The flag is set before the shared check runs, so that check already sees AppLovin as
        // finished.
        AdKt.isApplovinSdkInitComplete = true;
        AdKt._access$checkAdSdkInitialComplete();
    }
}
