/*
 * Shows a long snackbar saying there are not enough dream tokens, with a Dismiss action.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun showNotEnoughTokensForAdvice(
    addEditDreamState: AddEditDreamState
) {
        // The call suspends the caller until the snackbar is dismissed or times out, and its
        // result is ignored.
        addEditDreamState.snackBarHostState.value.showSnackbar(
            message = "Not enough dream tokens",
            actionLabel = "Dismiss",
            duration = SnackbarDuration.Long
        )
}
