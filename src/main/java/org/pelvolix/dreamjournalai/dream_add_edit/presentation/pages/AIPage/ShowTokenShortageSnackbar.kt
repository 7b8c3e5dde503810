/*
 * Builds a suspend lambda that shows a token shortage snackbar only once a scope launches it.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

private suspend fun showTokenShortageSnackbar(addEditDreamState: AddEditDreamState) {
    // The host state's current value is read when the lambda runs, not when it is built.
    addEditDreamState.snackBarHostState.value.showSnackbar(
        message = "Not enough dream tokens",
        actionLabel = "Dismiss"
    )
}

// The refusal of the story pop-up (AIPopUpTokenClick, pop-up id 4).
fun storyNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showTokenShortageSnackbar(addEditDreamState) }
