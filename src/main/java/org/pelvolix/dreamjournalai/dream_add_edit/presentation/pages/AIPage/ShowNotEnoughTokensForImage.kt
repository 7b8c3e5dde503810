/*
 * Shows the same long not-enough-tokens snackbar as the advice helper, through the state's
 * snackbar host.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun showNotEnoughTokensForImage(
    addEditDreamState: AddEditDreamState
) {
        // The returned result is discarded, so pressing Dismiss triggers nothing extra.
        addEditDreamState.snackBarHostState.value.showSnackbar(
            message = "Not enough dream tokens",
            actionLabel = "Dismiss",
            duration = SnackbarDuration.Long
        )
}
