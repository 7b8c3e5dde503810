/*
 * Shows a short snackbar saying there are not enough dream tokens, with a Dismiss action; the call
 * suspends until the snackbar goes away.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun showNotEnoughTokensSnackbar(snackBarHostState: SnackbarHostState) {
    snackBarHostState.showSnackbar(
        message = "Not enough dream tokens",
        actionLabel = "Dismiss",
        duration = SnackbarDuration.Short
    )
}
