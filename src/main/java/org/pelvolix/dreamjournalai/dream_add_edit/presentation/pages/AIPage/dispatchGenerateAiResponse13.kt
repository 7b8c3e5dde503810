package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI response generation event.
 */
suspend fun dispatchGenerateAiResponse13(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    // saveResponse is true here, unlike dispatchGenerateAiResponse14. AIPageLambda3 uses this
    // variant for classId 2.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIResponse(
            dreamPrompt = contentState,
            activity = activity,
            saveResponse = true,
            amount = amount
        )
    )
}
