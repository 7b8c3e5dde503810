package org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.pelvolix.dreamjournalai.dream_statistics.StatisticEvent

class DreamStatisticScreenViewModel(
    private val dreamUseCases: DreamUseCases
) : ViewModel() {

    private val _dreamStatisticScreen = MutableStateFlow(DreamStatisticScreenState())
    val dreamStatisticScreen: StateFlow<DreamStatisticScreenState> = _dreamStatisticScreen.asStateFlow()

    fun onEvent(event: StatisticEvent) {
        when (event) {
            StatisticEvent.LoadDreams -> viewModelScope.launch {
                // Every change to the journal recounts the dream types.
                dreamUseCases.getDreams(OrderType.Date.Default).collect { result ->
                    val dreams = result.data ?: emptyList()
                    _dreamStatisticScreen.update { state ->
                        state.copy(
                            dreams = dreams,
                            totalLucidDreams = dreams.count { it.dreamIsLucid },
                            totalNightmares = dreams.count { it.dreamIsNightmare },
                            totalFavoriteDreams = dreams.count { it.dreamIsFavorite },
                            totalRecurringDreams = dreams.count { it.dreamIsRecurring },
                            totalFalseAwakenings = dreams.count { it.dreamIsFalseAwakening },
                            isLoading = false
                        )
                    }
                }
            }
        }
    }
}
