/*
 * Starts a dream interpretation that is paid for by an ad rather than by dream tokens.
 * withTokenSpend false sends payForInterpretation down its ad branch.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent

/**
 * Sends the same event as showInterpretDreams, but with withTokenSpend false.
 */
fun showInterpretDreamsWithAd(
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    activity: Activity,
    launchInterstitialAdEvery: Int,
    onMainScreenEvent: (Any?) -> Unit
) {
    // The lambda passes each main screen event on unchanged to the caller's callback.
    onEvent(
        InterpretDreamsToolEvent.InterpretDreams(
            withTokenSpend = false,
            activity = activity,
            launchInterstitialAdEvery = launchInterstitialAdEvery,
            onMainScreenEvent = { onMainScreenEvent(it) }
        )
    )
}
