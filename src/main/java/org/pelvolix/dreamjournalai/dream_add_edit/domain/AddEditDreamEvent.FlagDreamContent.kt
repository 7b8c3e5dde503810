package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Singleton with no payload; every FlagDreamContent is equal to every other.
 */
data object FlagDreamContent : AddEditDreamEvent()
