package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI response generation event.
 */
suspend fun dispatchGenerateAiResponseWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    // isAd is true here, unlike dispatchGenerateAiResponse. AIPopUpAdClick uses this
    // variant for pop-up 2.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIResponse(
            dreamPrompt = contentState,
            activity = activity,
            isAd = true,
            amount = amount
        )
    )
}
