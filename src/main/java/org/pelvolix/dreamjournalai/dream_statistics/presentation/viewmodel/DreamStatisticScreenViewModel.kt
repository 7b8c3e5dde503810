/*
 * Turns the dream journal into statistics. LoadDreams starts collecting the dreams ordered by
 * date; each emission recounts the five dream-type flags and the top dictionary words and
 * publishes a new state with isLoading false. The dictionary is loaded lazily from resources the
 * first time words are counted.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType
import org.pelvolix.dreamjournalai.dream_statistics.StatisticEvent
import org.pelvolix.dreamjournalai.dream_symbols.data.loadDictionaryWords

class DreamStatisticScreenViewModel(
    private val dreamUseCases: DreamUseCases,
    private val application: Application
) : ViewModel() {

    // The dream dictionary (the same word list as the dictionary screen), read when first counted.
    private val dictionaryWords by lazy { loadDictionaryWords(application.resources) }

    /**
     * isLoading stays true until the first emission arrives.
     */
    private val _dreamStatisticScreenState = MutableStateFlow(DreamStatisticScreenState())
    val dreamStatisticScreenState: StateFlow<DreamStatisticScreenState> = _dreamStatisticScreenState.asStateFlow()

    fun onEvent(event: StatisticEvent) {
        when (event) {
            // The collect does not finish on its own; it runs until viewModelScope is cancelled.
            // Null data counts as no dreams, giving all zeros and an empty word map.
            StatisticEvent.LoadDreams -> viewModelScope.launch {
                // Every change to the journal recounts the dream types.
                dreamUseCases.getDreams(OrderType.Date.Default).collect { result ->
                    val dreams = result.data ?: emptyList()
                    _dreamStatisticScreenState.update { state ->
                        state.copy(
                            dreams = dreams,
                            totalLucidDreams = dreams.count { it.dreamIsLucid },
                            totalNightmares = dreams.count { it.dreamIsNightmare },
                            totalFavoriteDreams = dreams.count { it.dreamIsFavorite },
                            totalRecurringDreams = dreams.count { it.dreamIsRecurring },
                            totalFalseAwakenings = dreams.count { it.dreamIsFalseAwakening },
                            topSixDreamWords = topSixDreamWords(dreams),
                            isLoading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Counts how often each dictionary word stands as a whole word in the dreams' text, ignoring
     * case, and keeps the six met most often, most often first.
     */
    private fun topSixDreamWords(dreams: List<Dream>): Map<String, Int> {
        // Text is lowercased, then split on runs of non-letters, so digits and apostrophes
        // separate words: "Don't fly 2 high" gives don, t, fly and high.
        val counts = dreams
            .flatMap { it.content.lowercase().split(Regex("[^\\p{L}]+")) }
            .groupingBy { it }
            .eachCount()
        // Ties keep dictionary order, since the sort is stable, and a dictionary entry with a
        // space or hyphen never matches, because tokens hold letters only. Example: water 3, teeth
        // 3, fall 1 keeps water before teeth when water comes first in the dictionary.
        return dictionaryWords
            .map { it.word to (counts[it.word.lowercase()] ?: 0) }
            .filter { (_, total) -> total > 0 }
            .sortedByDescending { (_, total) -> total }
            .take(6)
            .toMap()
    }
}
