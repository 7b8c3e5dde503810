/*
 * Snapshot of the nightmares page; the defaults mean an empty list, the delete sheet closed and no
 * dream chosen.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

data class DreamNightmareScreenState(
    val dreamNightmareList: List<Dream> = emptyList(),
    val bottomDeleteCancelSheetState: Boolean = false,
    val dreamToDelete: Dream? = null,
)
