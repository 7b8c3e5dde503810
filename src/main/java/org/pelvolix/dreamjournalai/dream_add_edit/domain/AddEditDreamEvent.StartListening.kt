package org.pelvolix.dreamjournalai.dream_add_edit.domain

/**
 * Payload-free singleton; each send is the same instance.
 */
data object StartListening : AddEditDreamEvent()
