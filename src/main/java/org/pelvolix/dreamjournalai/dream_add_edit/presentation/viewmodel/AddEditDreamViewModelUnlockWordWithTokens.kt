/*
 * Unlocks a dictionary word by charging its own cost through the auth repository, then passes that
 * result and the word to processUnlockWordResult.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

suspend fun AddEditDreamViewModel.unlockWordWithTokens(
    dictionaryWord: DictionaryWord
) {
    processUnlockWordResult(
        authRepository.unlockWord(
            word = dictionaryWord.word,
            cost = dictionaryWord.cost
        ),
        dictionaryWord
    )
}
