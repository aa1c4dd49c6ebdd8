// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user has earned the reward of a shown rewarded ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
