package org.pelvolix.dreamjournalai.dream_favorites.presentation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// Show the snackbar and allow the user to undo the deletion
suspend fun deleteDreamSnackbar(
    mainScreenViewModelState: MainScreenViewModelState,
    onEvent: (FavoriteEvent) -> Unit,
    dreamFavoriteScreenState: DreamFavoriteScreenState
) {
    // showSnackbar suspends until the snackbar is dismissed, times out or its Undo action is
    // tapped, so everything below runs only after that.
    mainScreenViewModelState.scaffoldState.snackBarHostState.value.showSnackbar(
        "Dream deleted",
        actionLabel = "Undo",
        duration = SnackbarDuration.Long
    ).let { result ->
        // Dismiss the current snackbar after actions are taken
        mainScreenViewModelState.scaffoldState.snackBarHostState.value.currentSnackbarData?.dismiss()

        if (result == SnackbarResult.ActionPerformed) {
            onEvent(FavoriteEvent.RestoreDream)
        } else {
            // If the user does not undo the deletion, finalize it
            dreamFavoriteScreenState.dreamToDelete?.let {
                // With no dreamToDelete held in state, nothing is deleted.
                onEvent(FavoriteEvent.DeleteDream(it))
            }
        }
    }
}
