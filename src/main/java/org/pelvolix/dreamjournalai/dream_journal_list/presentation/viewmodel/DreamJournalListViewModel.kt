/*
 * Holds the journal's state and keeps it in step with two sources: the repository stream started
 * by getDreams and the search text observed through snapshotFlow. Each emission from either source
 * recomputes the visible list from allDreams with the current text, so the full list stays private
 * and only the filtered copy reaches the state. Delete and restore share recentlyDeletedDream, so
 * RestoreDream works only after a DeleteDream has finished storing it.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType

class DreamJournalListViewModel(
    private val dreamUseCases: DreamUseCases,
) : ViewModel() {

    private val _dreamJournalListState = MutableStateFlow(DreamJournalListState())
    val dreamJournalListState: StateFlow<DreamJournalListState> = _dreamJournalListState.asStateFlow()

    /**
     * The field state is created once and never replaced; the StateFlow only hands that instance
     * to the UI, and snapshotFlow reads its text.
     */
    private val _searchTextFieldState = MutableStateFlow(TextFieldState())
    val searchTextFieldState: StateFlow<TextFieldState> = _searchTextFieldState.asStateFlow()

    // The dreams as the repository gives them; the state lists those the search text matches.
    private var allDreams: List<Dream> = emptyList()

    // The last deleted dream, which RestoreDream puts back.
    private var recentlyDeletedDream: Dream? = null
    /**
     * Kept so a new getDreams call cancels the previous collection and two streams never write the
     * state at once.
     */
    private var getDreamsJob: Job? = null

    init {
        getDreams(OrderType.Date.Default)
        // snapshotFlow emits the current text first, then each change, so the list is filtered
        // from the start.
        snapshotFlow { _searchTextFieldState.value.text.toString() }
            .onEach { text -> _dreamJournalListState.update { it.copy(dreams = allDreams.matching(text)) } }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: DreamListEvent) {
        when (event) {
            is DreamListEvent.DeleteDream -> viewModelScope.launch {
                dreamUseCases.deleteDream(event.dream)
                // Set only after the delete call returns; an undo sent earlier finds the previous
                // value or null.
                recentlyDeletedDream = event.dream
            }

            is DreamListEvent.RestoreDream -> viewModelScope.launch {
                // With nothing stored, the coroutine ends without calling addDream; after a
                // restore the slot is cleared, so a second undo does nothing.
                dreamUseCases.addDream(recentlyDeletedDream ?: return@launch)
                recentlyDeletedDream = null
            }

            is DreamListEvent.SetSearchingState -> {
                _dreamJournalListState.update { it.copy(isSearching = event.state) }
                // Closing the search clears its text, which lists every dream again.
                if (!event.state) _searchTextFieldState.value.clearText()
            }

            is DreamListEvent.ToggleBottomDeleteCancelSheetState ->
                _dreamJournalListState.update { it.copy(bottomDeleteCancelSheetState = event.bottomDeleteCancelSheetState) }

            is DreamListEvent.DreamToDelete -> _dreamJournalListState.update { it.copy(dreamToDelete = event.dream) }

            is DreamListEvent.FetchDreams -> getDreams(_dreamJournalListState.value.orderType)
        }
    }

    // Follows the user's dreams in the given order; a new call replaces the earlier one.
    fun getDreams(orderType: OrderType.Date) {
        getDreamsJob?.cancel()
        getDreamsJob = dreamUseCases.getDreams(orderType)
            .onEach { resource ->
                allDreams = resource.data ?: emptyList()
                _dreamJournalListState.update {
                    it.copy(
                        dreams = allDreams.matching(_searchTextFieldState.value.text.toString()),
                        orderType = orderType
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    // The dreams whose title or content holds the text, ignoring case; blank text matches all.
    private fun List<Dream>.matching(text: String): List<Dream> =
        if (text.isBlank()) this
        else filter { it.title.contains(text, ignoreCase = true) || it.content.contains(text, ignoreCase = true) }
}
