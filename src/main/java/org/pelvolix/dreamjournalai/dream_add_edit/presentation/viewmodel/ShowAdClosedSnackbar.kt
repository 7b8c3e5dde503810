package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

/**
 * Displays a snackbar to the user indicating that the ad has been closed.
 *
 * This function is called when the user closes an ad, and it shows a simple message with a dismiss option.
 * The snackbar is displayed using the [SnackbarHostState] provided in the [addEditDreamState].
 *
 * @see AddEditDreamViewModel.addEditDreamState
 * @see SnackbarHostState
 */
private suspend fun AddEditDreamViewModel.showAdClosedSnackbar() {
    // showSnackbar suspends until the snackbar is dismissed or its short duration ends, so the
    // caller resumes only then.
    addEditDreamState.value.snackBarHostState.value.showSnackbar(
        message = "Ad closed",
        actionLabel = "Dismiss",
        duration = SnackbarDuration.Short
    )
}
