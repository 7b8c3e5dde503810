package org.pelvolix.dreamjournalai.dream_add_edit.domain

import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

/**
 * Carries the whole DictionaryWord, not only its text.
 */
data class ClickWord(val word: DictionaryWord) : AddEditDreamEvent()
