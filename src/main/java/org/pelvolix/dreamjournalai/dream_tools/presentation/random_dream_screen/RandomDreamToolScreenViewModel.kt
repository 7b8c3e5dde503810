/*
 * Holds the random dream tool's state in one StateFlow that the screen observes. A GetDreams event
 * first clears any earlier pick, then collects the date-ordered dreams into the state. A
 * GetRandomDream event then draws one of those stored dreams. The picked dream stays in the state
 * until the next GetDreams event clears it.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent

class RandomDreamToolScreenViewModel(
    private val dreamUseCases: DreamUseCases
) : ViewModel() {

    /**
     * Only this class writes the state; callers get the read-only randomDreamToolScreenState view
     * of it.
     */
    private val _randomDreamToolScreenState = MutableStateFlow(RandomDreamToolScreenState())
    val randomDreamToolScreenState: StateFlow<RandomDreamToolScreenState> =
        _randomDreamToolScreenState.asStateFlow()

    fun onEvent(event: RandomToolEvent) {
        when (event) {
            is RandomToolEvent.GetDreams -> viewModelScope.launch {
                // Clearing the pick before collecting means a dream picked on an earlier visit is
                // not opened again.
                _randomDreamToolScreenState.update { it.copy(randomDream = null) }
                // collect runs inside viewModelScope, so every later emission of the use case
                // replaces dreams; results other than Success leave the list unchanged.
                dreamUseCases.getDreams(OrderType.Date.Default).collect { result ->
                    if (result is Resource.Success) {
                        // Null data becomes an empty list, so a later GetRandomDream leaves
                        // randomDream null.
                        _randomDreamToolScreenState.update { it.copy(dreams = result.data.orEmpty()) }
                    }
                }
            }

            // With no dreams nothing is picked.
            is RandomToolEvent.GetRandomDream -> viewModelScope.launch {
                // randomOrNull draws from the list held at that moment: with three dreams each has
                // a one in three chance.
                _randomDreamToolScreenState.update { it.copy(randomDream = it.dreams.randomOrNull()) }
            }
        }
    }
}
