/*
 * Closed set of actions sent from the dream symbol dictionary screen to its handler: loading,
 * search, letter filtering, token and unlock queries, and word clicks.
 */
package org.pelvolix.dreamjournalai.dream_symbols.domain

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

sealed class SymbolEvent {
    data object LoadWords : SymbolEvent()
    data class SetSearchingState(val state: Boolean) : SymbolEvent()
    data class FilterByLetter(val letter: Char) : SymbolEvent()
    data object ListenForSearchChange : SymbolEvent()
    data object GetDreamTokens : SymbolEvent()
    data object GetUnlockedWords : SymbolEvent()
    data class ClickWord(val dictionaryWord: DictionaryWord) : SymbolEvent()
    /**
     * Carries the chosen word and a flag telling whether the ad option was picked; the Activity
     * may be null.
     */
    data class ClickBuySymbol(val dictionaryWord: DictionaryWord, val isAd: Boolean, val activity: Activity?) : SymbolEvent()
}
