/*
 * Shows a long "Dream deleted" snackbar with an Undo action through the main screen's snackbar
 * host. It suspends until the snackbar ends, then sends RestoreDream only when Undo was pressed.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult

import kotlinx.coroutines.CoroutineScope

import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

class DreamJournalListScreenDeleteUndo(private val mainScreenViewModelState: MainScreenViewModelState, private val onDreamListEvent: (DreamListEvent) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar returns ActionPerformed if Undo was tapped, or Dismissed on timeout or
        // swipe.
        val result = (mainScreenViewModelState.scaffoldState.snackBarHostState.value).showSnackbar(
            message = "Dream deleted",
            actionLabel = "Undo",
            duration = SnackbarDuration.Long
        )
        (mainScreenViewModelState.scaffoldState.snackBarHostState.value).currentSnackbarData?.dismiss()
        // A Dismissed result leaves the deletion in place.
        if (result == SnackbarResult.ActionPerformed) {
            onDreamListEvent(DreamListEvent.RestoreDream)
        }
    }
}
