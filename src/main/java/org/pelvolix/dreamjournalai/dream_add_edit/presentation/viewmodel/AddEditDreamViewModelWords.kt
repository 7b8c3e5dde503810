package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_ad.domain.loadInterstitial
import org.pelvolix.dreamjournalai.dream_symbols.data.loadDictionaryWords
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

/**
 * Loads the dream dictionary (the same word list as the dictionary screen) and picks the words
 * the dream's text holds.
 */
fun AddEditDreamViewModel.loadWords() {
    val words = loadDictionaryWords(application.resources)
    _addEditDreamState.update { it.copy(dictionaryWords = words) }
    filterDreamWordsInDictionary()
}

/**
 * Keeps the dictionary words that stand as whole words in the dream's text, ignoring case, and
 * marks the text as filtered.
 */
fun AddEditDreamViewModel.filterDreamWordsInDictionary() {
    val dreamWords = contentTextFieldState.value.text.toString().lowercase()
        .split(Regex("[^\\p{L}]+"))
        .toSet()
    _addEditDreamState.update { state ->
        state.copy(
            filteredWords = state.dictionaryWords.filter { it.word.lowercase() in dreamWords },
            dreamContentChanged = false
        )
    }
}

// Shows the rewarded ad over the activity.
fun AddEditDreamViewModel.loadInterstitial(
    activity: Activity,
    onReward: (Int) -> Unit,
    onDismissed: () -> Unit
) {
    adManagerRepository.loadInterstitial(activity, onReward, onDismissed)
}

/**
 * An unlocked word closes its sheet; the unlocked-words listener then shows its definition. A
 * refusal (too few tokens) closes the sheet and says why.
 */
fun AddEditDreamViewModel.processUnlockWordResult(
    result: Resource<Boolean>,
    dictionaryWord: DictionaryWord
) {
    when (result) {
        is Resource.Success -> _addEditDreamState.update {
            it.copy(
                clickedWord = dictionaryWord.copy(isUnlocked = true, cost = 0),
                isShowTokensDialog = false
            )
        }

        else -> {
            _addEditDreamState.update { it.copy(isShowTokensDialog = false) }
            viewModelScope.launch {
                addEditDreamState.value.snackBarHostState.value.showSnackbar(
                    message = result.message ?: "Couldn't unlock the word",
                    actionLabel = "Dismiss"
                )
            }
        }
    }
}
