package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Payload-free singleton, so repeated sends cannot be told apart.
 */
data object GetDreamTokens : AddEditDreamEvent()
