/*
 * Tells the user there are not enough dream tokens with a short snackbar and a Dismiss action,
 * suspending until it is dismissed or times out.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.material3.SnackbarDuration
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

suspend fun aiPageNotEnoughTokensSnackbar(
    addEditDreamState: AddEditDreamState
) {
    addEditDreamState.snackBarHostState.value.showSnackbar(
        "Not enough dream tokens",
        "Dismiss",
        duration = SnackbarDuration.Short
    )
}
