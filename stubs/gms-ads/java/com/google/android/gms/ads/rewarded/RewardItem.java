// Stand-in for the Google Mobile Ads SDK: only the members this app calls; ads load as blank ads with no network.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public final class RewardItem {

    private final int amount;

    private final String type;

    /**
     * The SDK offers no public constructor; its RewardItem is an interface.
     */
    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
