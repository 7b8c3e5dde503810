package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Singleton with no payload; it carries no word list itself.
 */
data object GetUnlockedWords : AddEditDreamEvent()
