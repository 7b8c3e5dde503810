/*
 * Checks, in a Koin container holding only adMobModule, that loading an ad calls the reward
 * callback with amount 1 and then the close callback. Both calls must happen before
 * loadInterstitial returns, because the list is checked right after with no waiting in between.
 */
package org.pelvolix.dreamjournalai

import android.app.Activity
import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.pelvolix.dreamjournalai.di.adMobModule
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository
import org.pelvolix.dreamjournalai.dream_ad.domain.loadInterstitial
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rewarded ad as adMobModule wires it: the reward comes first, then the close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {

    @After
    fun tearDown() {
        // Stops the Koin context this test started, so the next test's startKoin does not meet one
        // already running.
        stopKoin()
    }

    @Test
    fun rewardedAdReportsRewardThenClose() {
        val adManager: AdManagerRepository = startKoin { modules(adMobModule) }.koin.get()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()

        adManager.loadInterstitial(activity, { amount -> events += "reward $amount" }, { events += "closed" })

        assertEquals(listOf("reward 1", "closed"), events)
    }
}
