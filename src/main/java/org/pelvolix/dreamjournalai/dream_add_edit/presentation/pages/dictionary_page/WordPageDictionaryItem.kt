/*
 * Two composables render the dictionary word at a given index of the list through
 * DictionaryWordItem, and each wires a click to a ClickWord event for that word. They differ only
 * in that the logged variant writes a debug log line each time it composes.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

@Composable
fun WordPageLoggedDictionaryItem(index: Int, items: ArrayList<DictionaryWord>, onAddEditDreamEvent: (AddEditDreamEvent) -> Unit) {
    // The index must be within items; an out-of-range index throws IndexOutOfBoundsException.
    val word = items[index]
    Log.d("DictionaryScreen", "Displaying word: ${word.word}")

    // Stabilize the onClick handler with remember
    val onClick: () -> Unit = remember(onAddEditDreamEvent, word) {
        { onAddEditDreamEvent(AddEditDreamEvent.ClickWord(word)) }
    }

    DictionaryWordItem(
        word = word,
        onClick = onClick
    )
}

@Composable
fun WordPageDictionaryItem(index: Int, items: ArrayList<DictionaryWord>, onAddEditDreamEvent: (AddEditDreamEvent) -> Unit) {
    val word = items[index]

    // Stabilize the onClick handler with remember
    val onClick: () -> Unit = remember(onAddEditDreamEvent, word) {
        { onAddEditDreamEvent(AddEditDreamEvent.ClickWord(word)) }
    }

    DictionaryWordItem(
        word = word,
        onClick = onClick
    )
}
