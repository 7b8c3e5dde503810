/*
 * Snapshot of the journal screen: the search-filtered dreams, the delete sheet's visibility and
 * target, the sort order, and whether search is open.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType

data class DreamJournalListState(
    val dreams: List<Dream> = emptyList(),
    val bottomDeleteCancelSheetState: Boolean = false,
    val dreamToDelete: Dream? = null,
    val orderType: OrderType.Date = OrderType.Date.Default,
    val isSearching: Boolean = false,
)
