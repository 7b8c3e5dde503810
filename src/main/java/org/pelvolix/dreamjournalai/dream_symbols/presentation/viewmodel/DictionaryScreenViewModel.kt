/*
 * Runs the dream dictionary screen. It keeps one SymbolScreenState in a StateFlow and replaces it
 * by copy as SymbolEvents arrive from the UI. Each event is handled in its own viewModelScope
 * coroutine, so the collecting events (token balance, unlocked words, search text) keep running
 * until they are cancelled or the view model is cleared. Word lists come from loadDictionaryWords
 * and are narrowed either by first letter or, while searching, by substring. Buying a word goes
 * through the auth repository, paid with tokens or, after an ad, at cost 0.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel

import android.app.Application
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository
import org.pelvolix.dreamjournalai.dream_ad.domain.loadInterstitial
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_symbols.data.loadDictionaryWords
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent

class DictionaryScreenViewModel(
    private val authRepository: AuthRepositoryImpl,
    private val adManagerRepository: AdManagerRepository,
    private val application: Application
) : ViewModel() {

    private val _symbolScreenState = MutableStateFlow(SymbolScreenState())
    val symbolScreenState: StateFlow<SymbolScreenState> = _symbolScreenState.asStateFlow()

    private val _searchTextFieldState = MutableStateFlow(TextFieldState())
    /**
     * One TextFieldState serves the whole life of the view model. The UI edits it in place, and
     * the search listener reads it through snapshotFlow.
     */
    val searchTextFieldState: StateFlow<TextFieldState> = _searchTextFieldState.asStateFlow()

    /**
     * Holds the running search listener, so a new ListenForSearchChange or closing the search can
     * cancel it.
     */
    private var searchJob: Job? = null

    fun onEvent(event: SymbolEvent) {
        // Every event gets its own coroutine, so a collect below never blocks later events.
        // Sending GetDreamTokens or GetUnlockedWords twice starts a second collector.
        viewModelScope.launch {
            when (event) {
                is SymbolEvent.GetDreamTokens -> {
                    // Follows the balance for as long as the view model lives.
                    authRepository.addDreamTokensFlowListener().collect { result ->
                        if (result is Resource.Success) {
                            // A Success with null data sets the balance to 0. Error and Loading
                            // keep the last balance.
                            _symbolScreenState.update { it.copy(dreamTokens = result.data ?: 0) }
                        }
                    }
                }

                is SymbolEvent.LoadWords -> {
                    _symbolScreenState.update {
                        // Only the full list is replaced. filteredWordsByLetter stays as it was
                        // until a letter filter or a search runs.
                        it.copy(dictionaryWords = loadDictionaryWords(application.resources))
                    }
                }

                is SymbolEvent.GetUnlockedWords -> {
                    authRepository.getUnlockedWords().collect { result ->
                        when (result) {
                            is Resource.Success -> _symbolScreenState.update {
                                // These are plain words, which ClickWord matches against
                                // DictionaryWord.word.
                                it.copy(unlockedWords = result.data ?: emptyList())
                            }

                            is Resource.Error -> _symbolScreenState.value.snackBarHostState.value.showSnackbar(
                                "Couldn't get unlocked words :(",
                                "Dismiss"
                            )

                            is Resource.Loading -> Unit
                        }
                    }
                }

                is SymbolEvent.FilterByLetter -> filterByLetter(event.letter)

                is SymbolEvent.SetSearchingState -> {
                    _symbolScreenState.update { it.copy(isSearching = event.state) }
                    // Closing the search stops listening and brings back the selected letter's
                    // words.
                    if (!event.state) {
                        searchJob?.cancel()
                        // Search results overwrote filteredWordsByLetter, so the letter chosen
                        // before searching is applied again.
                        filterByLetter(_symbolScreenState.value.selectedLetter)
                    }
                }

                is SymbolEvent.ListenForSearchChange -> {
                    searchJob?.cancel()
                    // This runs as a child of this event's coroutine. snapshotFlow emits the
                    // current text first and then each distinct change, so every edit reruns
                    // onSearch.
                    searchJob = launch {
                        snapshotFlow { _searchTextFieldState.value.text.toString() }.collect {
                            onSearch(it)
                        }
                    }
                }

                is SymbolEvent.ClickWord -> {
                    // Search results come as loaded, so the unlocked list decides for them too.
                    _symbolScreenState.update {
                        it.copy(
                            clickedSymbol = event.dictionaryWord,
                            isClickedWordUnlocked = event.dictionaryWord.isUnlocked ||
                                it.unlockedWords.contains(event.dictionaryWord.word)
                        )
                    }
                    // This is set after the update, so the sheet opens with the clicked word
                    // already in state. Every copy shares this holder, so it is written in place.
                    _symbolScreenState.value.bottomSheetState.value = true
                }

                is SymbolEvent.ClickBuySymbol -> {
                    val activity = event.activity
                    // A token purchase charges the word's own cost. An ad purchase needs an
                    // activity; with none, the click does nothing.
                    if (!event.isAd) {
                        unlockWord(event.dictionaryWord, cost = event.dictionaryWord.cost)
                    } else if (activity != null) {
                        // The reward amount is ignored; a reward unlocks the word for free.
                        activity.runOnUiThread {
                            // The first callback runs outside this event's coroutine, so it starts
                            // a new viewModelScope coroutine for the suspending unlock. The second
                            // callback does nothing.
                            adManagerRepository.loadInterstitial(activity, {
                                viewModelScope.launch { unlockWord(event.dictionaryWord, cost = 0) }
                            }, {})
                        }
                    }
                }
            }
        }
    }

    /**
     * This is a case-insensitive substring match over the full list, so empty text returns every
     * word.
     */
    fun onSearch(text: String) {
        _symbolScreenState.update { state ->
            state.copy(
                filteredWordsByLetter = state.dictionaryWords.filter {
                    it.word.contains(text, ignoreCase = true)
                }
            )
        }
    }

    private fun filterByLetter(letter: Char) {
        _symbolScreenState.update { state ->
            state.copy(
                selectedLetter = letter,
                filteredWordsByLetter = state.dictionaryWords.filter {
                    // The match is case-insensitive, so 'a' and 'A' select the same words. The
                    // letter is stored so that closing the search can return to it.
                    it.word.startsWith(letter, ignoreCase = true)
                }
            )
        }
    }

    // On success the open sheet turns into the word's definition; a refusal closes it and says why.
    private suspend fun unlockWord(dictionaryWord: DictionaryWord, cost: Int) {
        when (val result = authRepository.unlockWord(dictionaryWord.word, cost)) {
            is Resource.Success -> _symbolScreenState.update {
                // Only the clicked word is marked unlocked. unlockedWords changes only through
                // GetUnlockedWords results.
                it.copy(
                    clickedSymbol = dictionaryWord.copy(isUnlocked = true, cost = 0),
                    isClickedWordUnlocked = true
                )
            }

            else -> {
                // The sheet is closed first because showSnackbar suspends until the message is
                // dismissed or times out.
                _symbolScreenState.value.bottomSheetState.value = false
                _symbolScreenState.value.snackBarHostState.value.showSnackbar(
                    result.message ?: "Couldn't unlock the word",
                    "Dismiss"
                )
            }
        }
    }
}
