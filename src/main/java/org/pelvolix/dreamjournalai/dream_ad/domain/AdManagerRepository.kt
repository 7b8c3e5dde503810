package org.pelvolix.dreamjournalai.dream_ad.domain

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Loads a rewarded ad and shows it over the activity, reporting its events to the callback.
 */
interface AdManagerRepository {
    fun loadRewardedAd(activity: Activity, adCallback: AdCallback)
}

/**
 * The form the view models use: onReward gets the reward amount, onDismissed runs when the ad
 * is closed or could not be loaded.
 */
fun AdManagerRepository.loadInterstitial(
    activity: Activity,
    onReward: (Int) -> Unit,
    onDismissed: () -> Unit
) {
    loadRewardedAd(activity, object : AdCallback {
        override fun onAdClosed() = onDismissed()

        override fun onAdFailedToLoad() = onDismissed()

        override fun onAdOpened() {}

        override fun onAdRewarded(rewardItem: RewardItem) = onReward(rewardItem.amount)
    })
}
