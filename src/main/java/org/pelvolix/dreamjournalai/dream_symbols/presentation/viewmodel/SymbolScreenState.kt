/*
 * Holds everything the dictionary screen shows in one value, which the view model replaces by
 * copy. bottomSheetState and snackBarHostState are Compose MutableState holders instead: they are
 * written in place, and every copy shares the same holders.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SymbolScreenState(
    val dictionaryWords: List<DictionaryWord> = emptyList(),
    // The words under the selected letter, or the search results while searching.
    val filteredWordsByLetter: List<DictionaryWord> = emptyList(),
    val selectedLetter: Char = 'A',
    val unlockedWords: List<String> = emptyList(),
    val clickedSymbol: DictionaryWord = DictionaryWord("", "", false, 0),
    val isClickedWordUnlocked: Boolean = false,
    val bottomSheetState: MutableState<Boolean> = mutableStateOf(false),
    val isSearching: Boolean = false,
    val dreamTokens: Int = 0,
    val snackBarHostState: MutableState<SnackbarHostState> = mutableStateOf(SnackbarHostState())
)
