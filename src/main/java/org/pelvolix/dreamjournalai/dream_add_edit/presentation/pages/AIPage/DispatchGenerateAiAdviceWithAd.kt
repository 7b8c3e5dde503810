package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI advice generation event.
 */
suspend fun dispatchGenerateAiAdviceWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) {
    // isAd is fixed to true. AIPopUpAdClick calls this for pop-up 3, after closing the
    // advice pop-up.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIAdvice(
            dreamPrompt = contentState,
            activity = activity,
            isAd = true,
            amount = amount
        )
    )
}
