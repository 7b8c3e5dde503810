package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Singleton with no payload; every reference points to the same object.
 */
data object OnCleared : AddEditDreamEvent()
