package org.pelvolix.dreamjournalai.dream_ad.domain;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Receives ad lifecycle events; only onAdRewarded carries data, the reward item.
 */
public interface AdCallback {
    void onAdClosed();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdRewarded(RewardItem rewardItem);
}
