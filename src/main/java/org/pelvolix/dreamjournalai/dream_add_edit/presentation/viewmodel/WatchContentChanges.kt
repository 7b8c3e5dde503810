package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

/**
 * Suspends for exactly as long as `listenForContentChanges` does, adding nothing of its own.
 */
suspend fun AddEditDreamViewModel.watchContentChanges() {
    listenForContentChanges()
}
