/*
 * Sends three main-screen events in turn, setting bottom bar visibility, floating action button
 * state and drawer state all to true; the coroutine scope argument is not used.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

import kotlinx.coroutines.CoroutineScope

import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

class DreamJournalListScreenSetBarsLambda(private val onMainEvent: (MainScreenEvent) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onMainEvent(MainScreenEvent.SetBottomBarVisibilityState(true))
        onMainEvent(MainScreenEvent.SetFloatingActionButtonState(true))
        onMainEvent(MainScreenEvent.SetDrawerState(true))
    }
}
