/*
 * Loads a new rewarded ad on each call, with no ad kept between calls. When the ad loads it
 * attaches the show and dismiss callbacks and then shows the ad at once. Load failure, opening,
 * closing and reward are each passed to the AdCallback.
 */
package org.pelvolix.dreamjournalai.dream_ad.data

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.pelvolix.dreamjournalai.dream_ad.domain.AdCallback
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository

/**
 * Loads the rewarded ad of adUnitId through AdMob and shows it as soon as it has loaded.
 */
class AdManagerRepositoryImpl(
    private val adUnitId: String
) : AdManagerRepository {

    override fun loadRewardedAd(activity: Activity, adCallback: AdCallback) {
        // An empty AdRequest is built for each load, with no targeting extras.
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // Set before show() so that the ad's opening is already reported to the callback.
                rewardedAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() = adCallback.onAdOpened()

                    override fun onAdDismissedFullScreenContent() = adCallback.onAdClosed()
                })
                // The reward arrives through this listener, separately from the dismiss callback.
                // Callers should not assume any order between the reward and the close.
                rewardedAd.show(activity) { rewardItem -> adCallback.onAdRewarded(rewardItem) }
            }

            // The error details are dropped, so the callback learns only that loading failed. No
            // retry is made.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) = adCallback.onAdFailedToLoad()
        })
    }
}
