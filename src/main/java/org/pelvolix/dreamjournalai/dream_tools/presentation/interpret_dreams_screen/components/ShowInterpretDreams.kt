/*
 * Forwards a single InterpretDreams event that carries the activity, launchInterstitialAdEvery and
 * a main-screen callback, with token spending turned on.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent

/**
 * Sends the interpret event with withTokenSpend true. Otherwise it matches
 * showInterpretDreamsWithAd.
 */
fun showInterpretDreams(
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    activity: Activity,
    launchInterstitialAdEvery: Int,
    onMainScreenEvent: (Any?) -> Unit
) {
    // The callback is wrapped in a new lambda that passes each value through unchanged, so the
    // event holds a different function object from the one given.
    onEvent(
        InterpretDreamsToolEvent.InterpretDreams(
            withTokenSpend = true,
            activity = activity,
            launchInterstitialAdEvery = launchInterstitialAdEvery,
            onMainScreenEvent = { onMainScreenEvent(it) }
        )
    )
}
