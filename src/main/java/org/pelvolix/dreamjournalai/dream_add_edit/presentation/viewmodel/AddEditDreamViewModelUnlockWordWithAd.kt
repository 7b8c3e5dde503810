/*
 * Unlocks a dictionary word for free, passing the repository's result and the word on to
 * processUnlockWordResult.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

suspend fun AddEditDreamViewModel.unlockWordWithAd(
    dictionaryWord: DictionaryWord
) {
    Log.d("DictionaryScreen", "Unlocking word with ad")
    // A cost of 0 is sent instead of the word's own cost.
    processUnlockWordResult(
        authRepository.unlockWord(
            word = dictionaryWord.word,
            cost = 0
        ),
        dictionaryWord
    )
}
