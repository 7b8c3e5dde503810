/*
 * Builds click callbacks that send a ClickWord event for one dictionary word, either to the symbol
 * screen's handler or to the add/edit dream handler. Each returns a lambda, so nothing is sent
 * until it is invoked.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

@Suppress("unused")
private fun symbolWordClick(
    onEvent: (SymbolEvent) -> Unit,
    wordItem: DictionaryWord
): () -> Unit = {
    onEvent(SymbolEvent.ClickWord(wordItem))
}

private fun addEditWordClick(
    onEvent: (AddEditDreamEvent) -> Unit,
    wordItem: DictionaryWord
): () -> Unit = {
    onEvent(AddEditDreamEvent.ClickWord(wordItem))
}
