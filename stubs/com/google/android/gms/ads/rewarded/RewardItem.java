package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for AdMob's RewardItem (play-services-ads is not served here): the reward of a
 * watched rewarded ad.
 */
public interface RewardItem {
    int getAmount();
}
