/*
 * Starts the ad-backed purchase of the symbol the user last clicked by sending a buy event flagged
 * true with the hosting activity, so the context must be an Activity or the cast throws.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.app.Activity
import android.content.Context
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

internal suspend fun buySymbolWithAd(
    onEvent: (SymbolEvent) -> Unit,
    state: SymbolScreenState,
    context: Context
) {
    val word = state.clickedSymbol
    onEvent(SymbolEvent.ClickBuySymbol(word, true, context as Activity))
}
