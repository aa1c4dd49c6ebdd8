// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Result of RewardedAd.load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
