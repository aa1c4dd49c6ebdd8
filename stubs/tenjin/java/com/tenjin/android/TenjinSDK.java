// Stand-in for the Tenjin SDK (install and purchase attribution): only the members this app calls; it only logs, with no network.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

/** One instance per process; each call is written to the log under the tag "TenjinSDK". */
public final class TenjinSDK {

    private static final String TAG = "TenjinSDK";

    private static TenjinSDK instance;

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) instance = new TenjinSDK();
        return instance;
    }

    public void connect() {
        Log.i(TAG, "connect");
    }

    public void transaction(String productName, String currencyCode, int quantity, double unitPrice,
            String purchaseData, String dataSignature) {
        Log.i(TAG, "transaction " + productName + " " + quantity + " x " + unitPrice + " " + currencyCode);
    }
}
