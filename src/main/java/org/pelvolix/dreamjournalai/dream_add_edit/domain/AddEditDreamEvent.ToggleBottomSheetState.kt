package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Defaults to false, so ToggleBottomSheetState() sets false rather than flipping the current
 * state.
 */
data class ToggleBottomSheetState(val value : Boolean = false) : AddEditDreamEvent()
