package org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel

import androidx.compose.foundation.text.input.TextFieldState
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

    private val _searchTextFieldState = MutableStateFlow(TextFieldState())
    val searchTextFieldState: StateFlow<TextFieldState> = _searchTextFieldState.asStateFlow()

    // The last deleted dream, which RestoreDream puts back.
    private var recentlyDeletedDream: Dream? = null
    private var getDreamsJob: Job? = null

    init {
        getDreams(OrderType.Date.Default)
    }

    fun onEvent(event: DreamListEvent) {
        when (event) {
            is DreamListEvent.DeleteDream -> viewModelScope.launch {
                dreamUseCases.deleteDream(event.dream)
                recentlyDeletedDream = event.dream
            }

            is DreamListEvent.RestoreDream -> viewModelScope.launch {
                dreamUseCases.addDream(recentlyDeletedDream ?: return@launch)
                recentlyDeletedDream = null
            }

            is DreamListEvent.SetSearchingState ->
                _dreamJournalListState.update { it.copy(isSearching = event.state) }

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
                _dreamJournalListState.update {
                    it.copy(dreams = resource.data ?: emptyList(), orderType = orderType)
                }
            }
            .launchIn(viewModelScope)
    }
}
