package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI response generation event.
 */
suspend fun dispatchGenerateAiResponse(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    // This differs from dispatchGenerateAiResponseWithAd only by isAd = false. Prompt and
    // amount are forwarded without any check.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIResponse(
            dreamPrompt = contentState,
            activity = activity,
            isAd = false,
            amount = amount
        )
    )
}
