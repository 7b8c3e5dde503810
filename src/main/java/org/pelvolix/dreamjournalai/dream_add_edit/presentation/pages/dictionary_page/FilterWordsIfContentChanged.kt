/*
 * Requests dictionary-word filtering only after the dream content changes.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

fun filterWordsIfContentChanged(
    state: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
) {

    // Without this check the filter event would fire on every call.
    if(state.dreamContentChanged){
        onAddEditDreamEvent(AddEditDreamEvent.FilterDreamWordInDictionary)
    }
}
