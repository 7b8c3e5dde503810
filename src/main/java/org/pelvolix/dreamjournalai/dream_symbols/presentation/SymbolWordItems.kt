/*
 * Adds one clickable text row per dictionary word to a lazy list and reports the tapped word
 * through onClick. Rows have no keys, so they are matched by position when the list changes.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

internal fun LazyListScope.symbolWordItems(
    list: List<DictionaryWord>,
    onClick: (DictionaryWord) -> Unit
) {
    // The content type lambda returns null for every index, so all rows share one type.
    items(
        list.size,
        contentType = symbolWordItemsContentType(list)
    ) { index ->
        val item = list[index]
        Text(
            text = item.word,
            modifier = Modifier.clickable { onClick(item) }
        )
    }
}
