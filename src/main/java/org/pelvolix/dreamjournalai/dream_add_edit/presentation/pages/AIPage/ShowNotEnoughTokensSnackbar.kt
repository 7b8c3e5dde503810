package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

private suspend fun showNotEnoughTokensSnackbar(addEditDreamState: AddEditDreamState) {
    // Suspends until the snackbar is dismissed, times out, or Dismiss is tapped.
    addEditDreamState.snackBarHostState.value.showSnackbar(
        message = "Not enough dream tokens",
        actionLabel = "Dismiss"
    )
}
