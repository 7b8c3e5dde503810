package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Equality compares the value, so two events with the same state are equal.
 */
data class ToggleDreamInterpretationPopUpState(val value: Boolean) : AddEditDreamEvent()
