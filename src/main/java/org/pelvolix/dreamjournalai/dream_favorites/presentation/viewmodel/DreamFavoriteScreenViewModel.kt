/*
 * Turns FavoriteEvents into DreamUseCases calls and into copies of one DreamFavoriteScreenState
 * flow. Loading keeps a single collector over all dreams by date and keeps only those marked
 * favourite. Deletion remembers the deleted dream so a later RestoreDream can add it back once;
 * the field is set only after deleteDream returns, so a restore sees it only once that delete has
 * finished.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType

class DreamFavoriteScreenViewModel(
    private val dreamUseCases: DreamUseCases,
) : ViewModel() {

    private val _dreamFavoriteScreenState = MutableStateFlow(DreamFavoriteScreenState())
    val dreamFavoriteScreenState: StateFlow<DreamFavoriteScreenState> = _dreamFavoriteScreenState.asStateFlow()

    // The last deleted dream, which RestoreDream puts back.
    private var recentlyDeletedDream: Dream? = null
    private var loadDreamsJob: Job? = null

    fun onDreamFavoriteEvent(event: FavoriteEvent) {
        when (event) {
            // Follows the user's favourite dreams, newest first; a new load replaces the earlier one.
            is FavoriteEvent.LoadDreams -> {
                // Cancelling the earlier job stops its collection, so repeated LoadDreams never
                // leaves two collectors writing the list.
                loadDreamsJob?.cancel()
                loadDreamsJob = viewModelScope.launch {
                    dreamUseCases.getDreams(OrderType.Date.Default).collect { resource ->
                        _dreamFavoriteScreenState.update {
                            // Null data gives an empty list; three dreams with one favourite leave
                            // a list of one.
                            it.copy(dreamFavoriteList = resource.data.orEmpty().filter { dream -> dream.dreamIsFavorite })
                        }
                    }
                }
            }

            is FavoriteEvent.DeleteDream -> viewModelScope.launch {
                dreamUseCases.deleteDream(event.dream)
                recentlyDeletedDream = event.dream
            }

            is FavoriteEvent.RestoreDream -> viewModelScope.launch {
                // With nothing remembered, the coroutine returns at once; the field is cleared
                // after a restore, so a second RestoreDream adds nothing.
                dreamUseCases.addDream(recentlyDeletedDream ?: return@launch)
                recentlyDeletedDream = null
            }

            is FavoriteEvent.DreamToDelete -> viewModelScope.launch {
                _dreamFavoriteScreenState.update { it.copy(dreamToDelete = event.dream) }
            }

            is FavoriteEvent.ToggleBottomDeleteCancelSheetState -> viewModelScope.launch {
                _dreamFavoriteScreenState.update {
                    it.copy(bottomDeleteCancelSheetState = event.bottomDeleteCancelSheetState)
                }
            }
        }
    }
}
