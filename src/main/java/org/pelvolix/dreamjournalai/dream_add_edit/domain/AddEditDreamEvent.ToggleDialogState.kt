package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Carries the target state explicitly, and unlike the bottom-sheet event it has no default.
 */
data class ToggleDialogState(val value: Boolean) : AddEditDreamEvent()
