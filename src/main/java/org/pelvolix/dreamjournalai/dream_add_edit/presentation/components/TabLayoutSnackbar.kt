/*
 * Shows a long snackbar saying the dream is too short, with a dismiss action, and suspends until
 * it is dismissed or times out.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.material3.SnackbarDuration

import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun showDreamTooShortSnackbar(
    state: AddEditDreamState
) {
    state.snackBarHostState.value.showSnackbar(
        message = "Dream is too short",
        actionLabel = "Dismiss",
        duration = SnackbarDuration.Long
    )
}
