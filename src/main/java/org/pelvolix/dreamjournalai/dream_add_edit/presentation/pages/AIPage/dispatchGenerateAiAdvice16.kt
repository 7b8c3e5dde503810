package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI advice generation event.
 */
suspend fun dispatchGenerateAiAdvice16(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    // saveAdvice is fixed to true. AIPageLambda3 calls this for classId 3, after closing the
    // advice pop-up.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIAdvice(
            dreamPrompt = contentState,
            activity = activity,
            saveAdvice = true,
            amount = amount
        )
    )
}
