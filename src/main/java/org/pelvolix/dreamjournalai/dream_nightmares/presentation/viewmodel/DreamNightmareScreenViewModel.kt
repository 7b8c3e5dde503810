/*
 * Turns NightmareEvents into updates of one state flow that the screen collects. Loading collects
 * the dream stream from the use cases and keeps only dreams flagged as nightmares; deleting goes
 * straight to the use case, and the list shrinks only when that stream emits again. Choosing a
 * dream and toggling the sheet are plain state updates.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent

class DreamNightmareScreenViewModel(
    private val dreamUseCases: DreamUseCases,
) : ViewModel() {

    private val _dreamNightmareScreenState = MutableStateFlow(DreamNightmareScreenState())
    val dreamNightmareScreenState: StateFlow<DreamNightmareScreenState> = _dreamNightmareScreenState.asStateFlow()

    /**
     * The running collection, kept so that a later LoadDreams can cancel it; null until the first
     * load.
     */
    private var loadDreamsJob: Job? = null

    fun onDreamNightmareEvent(event: NightmareEvent) {
        when (event) {
            // Follows the user's nightmares, newest first; a new load replaces the earlier one.
            is NightmareEvent.LoadDreams -> {
                loadDreamsJob?.cancel()
                loadDreamsJob = viewModelScope.launch {
                    dreamUseCases.getDreams(OrderType.Date.Default).collect { resource ->
                        _dreamNightmareScreenState.update {
                            // A resource with null data sets an empty list, so such an emission
                            // clears the page rather than keeping the old items.
                            it.copy(dreamNightmareList = resource.data.orEmpty().filter { dream -> dream.dreamIsNightmare })
                        }
                    }
                }
            }

            is NightmareEvent.DeleteDream -> viewModelScope.launch {
                dreamUseCases.deleteDream(event.dream)
            }

            is NightmareEvent.DreamToDelete -> viewModelScope.launch {
                // update applies the copy atomically, leaving the list and the sheet flag as they
                // are.
                _dreamNightmareScreenState.update { it.copy(dreamToDelete = event.dream) }
            }

            is NightmareEvent.ToggleBottomDeleteCancelSheetState -> viewModelScope.launch {
                _dreamNightmareScreenState.update {
                    it.copy(bottomDeleteCancelSheetState = event.bottomDeleteCancelSheetState)
                }
            }
        }
    }
}
