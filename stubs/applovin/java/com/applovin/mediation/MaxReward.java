// Stand-in for the AppLovin MAX SDK: only the members this app calls; ads load as blank ads with no network.
package com.applovin.mediation;

/** The reward of a rewarded ad, passed to onUserRewarded; the app reads nothing from it. */
public final class MaxReward {
}
