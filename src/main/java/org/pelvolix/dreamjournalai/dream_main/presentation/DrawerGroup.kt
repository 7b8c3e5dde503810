package org.pelvolix.dreamjournalai.dream_main.presentation

/**
 * Equality compares title and list contents; items read back as Any?.
 */
data class DrawerGroup(
    val title: String,
    val items: List<*>
)
