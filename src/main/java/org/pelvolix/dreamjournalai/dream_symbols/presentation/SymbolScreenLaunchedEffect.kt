/*
 * Runs the dictionary screen's start-up requests in order: tokens, words and unlocked words, then
 * the filter for 'A', then the main screen's searching state. Each event is only sent, and none of
 * their results is awaited.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.util.Log
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent

internal suspend fun SymbolScreenLaunchedEffect(
    onEvent: (SymbolEvent) -> Unit,
    onMainEvent: (MainScreenEvent) -> Unit
) {
    Log.d("DictionaryScreen", "LaunchedEffect triggered")
    onEvent(SymbolEvent.GetDreamTokens)
    onEvent(SymbolEvent.LoadWords)
    onEvent(SymbolEvent.GetUnlockedWords)
    onEvent(SymbolEvent.FilterByLetter('A'))
    onMainEvent(MainScreenEvent.SetSearchingState())
}
