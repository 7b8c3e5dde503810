package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * A data object has one shared instance, so this event carries no word or query.
 */
data object FilterDreamWordInDictionary : AddEditDreamEvent()
