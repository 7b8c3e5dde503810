/*
 * Sends a ClickBuyWord event for the state's clicked word, with a fixed true flag and the context
 * cast to an Activity.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.dictionary_page

import android.app.Activity
import android.content.Context

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

fun buyClickedWordWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    state: AddEditDreamState,
    context: Context
) {
    val word = state.clickedWord

    onAddEditDreamEvent(
        AddEditDreamEvent.ClickBuyWord(
            word,
            true,
            context as Activity
        )
    )
}
