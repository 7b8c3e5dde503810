/*
 * Shows a short snackbar saying the dream is too short, with a Dismiss action, on the edit state's
 * host, suspending until it closes.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun aiPageDreamTooShortSnackbar(
    addEditDreamState: AddEditDreamState
) {
    addEditDreamState.snackBarHostState.value.showSnackbar(
        "Dream is too short",
        "Dismiss",
        duration = SnackbarDuration.Short
    )
}
