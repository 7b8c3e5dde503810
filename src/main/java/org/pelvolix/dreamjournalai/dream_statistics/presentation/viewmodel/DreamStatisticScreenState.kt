package org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

data class DreamStatisticScreenState(
    val dreams: List<Dream> = emptyList(),
    val totalLucidDreams: Int = 0,
    val totalNightmares: Int = 0,
    val totalFavoriteDreams: Int = 0,
    val totalRecurringDreams: Int = 0,
    val totalFalseAwakenings: Int = 0,
    // The six words met most often in the dreams, with how many times each was met.
    val topSixDreamWords: Map<String, Int> = emptyMap(),
    val isLoading: Boolean = true,
)
