package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Holds the target state; two events with the same value compare equal.
 */
data class ToggleDreamStoryPopUpState(val value: Boolean) : AddEditDreamEvent()
