/*
 * Records AppLovin initialization in AdKt, then calls the same completion check that the AdMob
 * listener also calls.
 */
package com.valvobex.wallpaper.misc.ad;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    /**
     * Holds no state, so the single shared instance can be passed to every initialization.
     */
    public static final AppLovinInitListener INSTANCE = new AppLovinInitListener();

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // The flag is set before the shared check runs, so that check already sees AppLovin as
        // finished.
        AdKt.isApplovinSdkInitComplete = true;
        AdKt.accessCheckAdSdkInitialComplete();
    }
}
