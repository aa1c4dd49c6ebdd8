/*
 * Marks the AdMob SDK as initialized in AdKt, then runs the check it shares with the AppLovin
 * listener, whichever of the two finishes last.
 */
package com.valvobex.wallpaper.misc.ad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    /**
     * Holds no state, so one instance serves every initialization call.
     */
    public static final AdMobInitListener INSTANCE = new AdMobInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // As with the AppLovin callback, the flag is set first, so the shared check runs with
        // AdMob already marked as initialized.
        AdKt.isAdmobSdkInitComplete = true;
        AdKt.accessCheckAdSdkInitialComplete();
    }
}
