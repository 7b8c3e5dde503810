package org.pelvolix.dreamjournalai.dream_main.presentation

import org.pelvolix.dreamjournalai.navigation.Screens

/**
 * Equality compares title and list contents.
 */
data class DrawerGroup(
    val title: String,
    val items: List<Screens>
)
