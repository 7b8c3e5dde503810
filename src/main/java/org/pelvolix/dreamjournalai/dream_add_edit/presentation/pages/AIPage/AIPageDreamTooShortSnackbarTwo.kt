/*
 * Shows a short "Dream is too short" snackbar with a Dismiss action on the edit state's host,
 * suspending until it is dismissed or times out.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun aiPageDreamTooShortSnackbarTwo(
    addEditDreamState: AddEditDreamState
) {
    addEditDreamState.snackBarHostState.value.showSnackbar(
        "Dream is too short",
        "Dismiss",
        duration = SnackbarDuration.Short
    )
}
