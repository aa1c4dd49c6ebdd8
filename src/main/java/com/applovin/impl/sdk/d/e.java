/*
 * Accumulates the results of one caching run: downloaded and cached byte totals, counts of HTML
 * resources that succeeded and failed, a cancel flag, an error code and an exception. Callers add
 * to these while caching, and the static d.a(e, ...) later reads c(), d(), g(), h() and b() to
 * record them for an ad.
 */
package com.applovin.impl.sdk.d;

public final class e
{
    // error code
    private int f;
    // whether HTML caching was cancelled
    private boolean c;
    // number of HTML resources that failed to cache
    private long e;
    // number of HTML resources cached successfully
    private long d;
    private Exception g;
    // total cached bytes
    private long b;
    // total downloaded bytes
    private long a;
    
    public void b(final long bytes) {
        // Amounts are added with no sign check, so passing a negative value lowers the total.
        this.b += bytes;
    }
    
    public void a(final long bytes) {
        this.a += bytes;
    }
    
    public void a() {
        // The flag is one-way: nothing in this class sets it back to false.
        this.c = true;
    }
    
    public long h() {
        return this.e;
    }
    
    public long g() {
        return this.d;
    }
    
    public long d() {
        return this.b;
    }
    
    public long c() {
        return this.a;
    }
    
    public void f() {
        // Counts one failed HTML resource per call, and h() reports the total.
        ++this.e;
    }
    
    public void e() {
        ++this.d;
    }
    
    public boolean b() {
        return this.c;
    }
    
    public void a(final int errorCode) {
        this.f = errorCode;
    }
    
    public void a(final Exception exception) {
        this.g = exception;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("CacheStatsTracker{totalDownloadedBytes=");
        sb.append(this.a);
        sb.append(", totalCachedBytes=");
        sb.append(this.b);
        sb.append(", isHTMLCachingCancelled=");
        sb.append(this.c);
        sb.append(", htmlResourceCacheSuccessCount=");
        sb.append(this.d);
        sb.append(", htmlResourceCacheFailureCount=");
        sb.append(this.e);
        sb.append('}');
        return sb.toString();
    }
}
