/*
 * Builds a ClickGenerateMood event from the dream text, activity and amount, with its third
 * argument fixed to false, and hands it to the supplied event handler.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

suspend fun aiPageGenerateMoodEvent(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateMood(
            contentState,
            activity,
            false,
            amount
        )
    )
}
