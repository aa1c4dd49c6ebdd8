// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation;

/** One loaded (blank) MAX ad, passed to the listeners; the app reads nothing from it. */
public final class MaxAd {
}
