/*
 * Wraps a snackbar warning in a launchable suspend lambda, so nothing shows until a scope runs it.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

private suspend fun showNotEnoughTokensSnackbar(addEditDreamState: AddEditDreamState) {
    // Suspends until the snackbar is dismissed or its Dismiss action is pressed.
    addEditDreamState.snackBarHostState.value.showSnackbar(
        message = "Not enough dream tokens",
        actionLabel = "Dismiss"
    )
}

// The refusal of the question pop-up (AIPopUpTokenClick, pop-up id 3).
fun questionNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokensSnackbar(addEditDreamState) }
