/*
 * Records timing and count measurements for one ad as keyed long values on the object in c, each
 * chain ended by a no-argument a() call. The constructor rejects a null ad or null m argument and
 * records the ad's source ordinal. The instance a() stamps the start time f_3, and b(), c(), d(),
 * e() and f() measure elapsed time from that stamp. Static helpers record fetch and cache figures
 * without an instance. The lock in d guards f_3, g_3 and h_3 so that the one-shot values are set
 * only once.
 */
package com.applovin.impl.sdk.d;

import android.annotation.TargetApi;
import android.app.Activity;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.m;
import com.applovin.impl.sdk.utils.h;

public class d
{
    private final c.a_2 c;
    private final m a;
    // creation time of the ad
    private final long e;
    private final g b_3;
    private final Object d;
    // time recorded by a(); 0 until then
    private long f_3;
    // time of the first b() call; 0 until then
    private long g_3;
    // value recorded once by d(long)
    private long h_3;
    
    public d(final AppLovinAdImpl appLovinAdImpl, final m sdk) {
        this.d = new Object();
        if (appLovinAdImpl == null) {
            throw new IllegalArgumentException("No ad specified");
        }
        if (sdk == null) {
            throw new IllegalArgumentException("No sdk specified");
        }
        this.a = sdk;
        this.b_3 = sdk.S();
        this.c = sdk.aa().a(appLovinAdImpl);
        // The enum ordinal is stored as the value, so reordering that enum changes the recorded
        // numbers.
        this.c.a(b.a, appLovinAdImpl.getSource().ordinal()).a();
        this.e = appLovinAdImpl.getCreatedAtMillis();
    }
    
    public static void a(final long value, final AppLovinAdBase appLovinAdBase, final m sdk) {
        if (appLovinAdBase != null && sdk != null) {
            sdk.aa().a(appLovinAdBase).a(b.b, value).a();
        }
    }
    
    public static void a(final AppLovinAdBase appLovinAdBase, final m sdk) {
        if (appLovinAdBase != null && sdk != null) {
            // Takes fetch latency and response size straight from the ad and records both in one
            // chain.
            sdk.aa().a(appLovinAdBase).a(b.c, appLovinAdBase.getFetchLatencyMillis()).a(b.d, appLovinAdBase.getFetchResponseSize()).a();
        }
    }
    
    // records the time elapsed since a() for the given key
    private void a(final b key) {
        synchronized (this.d) {
            // If a() never stamped a start time, nothing is recorded; with f_3 = 1000 and the
            // current time 1250, the recorded value is 250.
            if (this.f_3 > 0L) {
                this.c.a(key, System.currentTimeMillis() - this.f_3).a();
            }
        }
    }
    
    public static void a(final e cacheStatsTracker, final AppLovinAdBase appLovinAdBase, final m sdk) {
        if (appLovinAdBase != null && sdk != null && cacheStatsTracker != null) {
            // The cancel flag is turned into a long, so true becomes 1 and false becomes 0.
            sdk.aa().a(appLovinAdBase).a(b.e, cacheStatsTracker.c()).a(b.f, cacheStatsTracker.d()).a(b.u, cacheStatsTracker.g()).a(b.v, cacheStatsTracker.h()).a(b.w, cacheStatsTracker.b() ? 1L : 0L).a();
        }
    }
    
    @TargetApi(24)
    public void a() {
        // Both values are read and queued before the lock, so they are recorded even when the
        // creation time is not positive.
        final long firstStat = this.b_3.a(f.b);
        final long secondStat = this.b_3.a(f.d);
        this.c.a(b.j, firstStat).a(b.i, secondStat);
        synchronized (this.d) {
            // The start time is stamped only when the ad has a positive creation time, so every
            // elapsed measurement depends on this branch.
            if (this.e > 0L) {
                this.f_3 = System.currentTimeMillis();
                // 1 when the current activity is in multi-window mode
                long inMultiWindow = 0L;
                final long sinceSdkTime = this.f_3 - this.a.N();
                final long sinceCreated = this.f_3 - this.e;
                final long checkFlag = h.a(this.a.K()) ? 1L : 0L;
                final Activity activity = this.a.ad().a();
                // isInMultiWindowMode is an API 24 method, which matches the TargetApi annotation.
                if (com.applovin.impl.sdk.utils.g.f() && activity != null && activity.isInMultiWindowMode()) {
                    inMultiWindow = 1L;
                }
                this.c.a(b.h, sinceSdkTime).a(b.g, sinceCreated).a(b.p, checkFlag).a(b.x, inMultiWindow);
            }
        }
        // Closes the chain opened before the lock, whether or not the block above added values.
        this.c.a();
    }
    
    public void a(final long value) {
        this.c.a(b.r, value).a();
    }
    
    public void b() {
        synchronized (this.d) {
            // Only the first call counts: with f_3 = 1000 and a first call at 1400, 400 is
            // recorded, and later calls do nothing.
            if (this.g_3 < 1L) {
                this.g_3 = System.currentTimeMillis();
                if (this.f_3 > 0L) {
                    this.c.a(b.m, this.g_3 - this.f_3).a();
                }
            }
        }
    }
    
    public void b(final long value) {
        this.c.a(b.q, value).a();
    }
    
    public void c() {
        this.a(b.k);
    }
    
    public void c(final long value) {
        this.c.a(b.s, value).a();
    }
    
    public void d() {
        this.a(b.n);
    }
    
    public void d(final long value) {
        synchronized (this.d) {
            // A zero or negative value is recorded but leaves h_3 below 1, so a later call can
            // still record again.
            if (this.h_3 < 1L) {
                this.h_3 = value;
                this.c.a(b.t, value).a();
            }
        }
    }
    
    public void e() {
        this.a(b.o);
    }
    
    public void f() {
        this.a(b.l);
    }
    
    public void g() {
        this.c.a(b.y).a();
    }
}
