package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * randomDream stays null until one is picked; the screen then opens it.
 */
data class RandomDreamToolScreenState(
    val dreams: List<Dream> = emptyList(),
    val randomDream: Dream? = null
)
