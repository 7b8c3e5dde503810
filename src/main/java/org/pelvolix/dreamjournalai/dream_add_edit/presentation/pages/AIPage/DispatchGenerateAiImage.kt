package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI image generation event.
 */
suspend fun dispatchGenerateAiImage(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    detailState: String,
    activity: Activity,
    amount: Int
) {
    // Same event as dispatchGenerateAiImageWithAd except isAd is false. Prompt and amount pass
    // through unchecked.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIImage(
            dreamPrompt = detailState,
            activity = activity,
            isAd = false,
            amount = amount
        )
    )
}
