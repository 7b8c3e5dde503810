package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * The value is the state to set, not a request to flip it.
 */
data class ToggleDreamAdvicePopUpState(val value: Boolean) : AddEditDreamEvent()
