package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * The value is set directly, so false is a valid explicit reset.
 */
data class ToggleDreamHasChanged(val value : Boolean) : AddEditDreamEvent()
