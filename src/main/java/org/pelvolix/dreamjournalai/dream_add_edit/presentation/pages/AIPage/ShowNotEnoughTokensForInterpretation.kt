/*
 * Shows the not-enough-tokens snackbar for interpretation, with the same message, Dismiss label
 * and long duration as the other two helpers.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun showNotEnoughTokensForInterpretation(
    addEditDreamState: AddEditDreamState
) {
        // The host state's current value is read at call time, before the function suspends.
        addEditDreamState.snackBarHostState.value.showSnackbar(
            message = "Not enough dream tokens",
            actionLabel = "Dismiss",
            duration = SnackbarDuration.Long
        )
}
