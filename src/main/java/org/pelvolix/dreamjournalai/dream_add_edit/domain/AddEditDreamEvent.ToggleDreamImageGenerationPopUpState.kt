package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * No default here, so every caller must pass the intended state.
 */
data class ToggleDreamImageGenerationPopUpState(val value: Boolean) : AddEditDreamEvent()
