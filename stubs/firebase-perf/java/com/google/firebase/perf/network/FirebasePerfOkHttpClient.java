// Stand-in for Firebase Performance Monitoring: only the members this app calls; it runs the OkHttp call and logs it, measuring nothing.
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Runs OkHttp calls; each is written to the log under the tag "FirebasePerf". */
public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    /** Executes the call on the current thread, as Call.execute does. */
    public static Response execute(Call call) throws IOException {
        Log.d("FirebasePerf", "execute " + call.request().url());
        return call.execute();
    }
}
