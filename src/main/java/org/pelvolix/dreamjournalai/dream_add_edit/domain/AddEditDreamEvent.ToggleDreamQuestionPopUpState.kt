package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * The value is the state to apply, and it has no default.
 */
data class ToggleDreamQuestionPopUpState(val value: Boolean) : AddEditDreamEvent()
