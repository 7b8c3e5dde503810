package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * As a data object, toString prints "LoadWords" rather than a hash.
 */
data object LoadWords : AddEditDreamEvent()
