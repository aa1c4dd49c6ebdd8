package com.valvobex.wallpaper.misc.ad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class _$$Lambda$Ad$Companion$init$1$1$_iF3Xb1cYQAe1ADJjCo8cG4raN0 implements OnInitializationCompleteListener {
    public static final _$$Lambda$Ad$Companion$init$1$1$_iF3Xb1cYQAe1ADJjCo8cG4raN0 INSTANCE = new _$$Lambda$Ad$Companion$init$1$1$_iF3Xb1cYQAe1ADJjCo8cG4raN0();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // As with the AppLovin callback, the flag is set first, so the shared check runs with
        // AdMob already marked as initialized.
        AdKt.isAdmobSdkInitComplete = true;
        AdKt._access$checkAdSdkInitialComplete();
    }
}
