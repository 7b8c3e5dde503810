package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Holds the target visibility, not a flip of the current one.
 */
data class ToggleDreamMoodPopUpState(val value: Boolean) : AddEditDreamEvent()
