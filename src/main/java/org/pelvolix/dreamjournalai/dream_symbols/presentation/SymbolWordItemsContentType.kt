package org.pelvolix.dreamjournalai.dream_symbols.presentation

import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

// Content type of a row: reads the item and gives no specific type.
internal fun symbolWordItemsContentType(list: List<DictionaryWord>): (Int) -> Any? = { index ->
    list[index]
    null
}
