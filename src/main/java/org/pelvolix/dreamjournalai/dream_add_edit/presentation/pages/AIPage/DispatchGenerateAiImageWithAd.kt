package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI image generation event.
 */
suspend fun dispatchGenerateAiImageWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    detailState: String,
    activity: Activity,
    amount: Int
) {
    // This differs from dispatchGenerateAiImage only by isAd = true. AIPopUpAdClick uses
    // this variant for pop-up 1.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIImage(
            dreamPrompt = detailState,
            activity = activity,
            isAd = true,
            amount = amount
        )
    )
}
