package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Lambdas compare by reference, so two SaveDream events are equal only when they hold the same
 * callback.
 */
data class SaveDream(val onSaveSuccess: () -> Unit) : AddEditDreamEvent()
