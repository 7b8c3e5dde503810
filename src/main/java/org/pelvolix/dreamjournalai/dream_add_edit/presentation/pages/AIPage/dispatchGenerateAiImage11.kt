package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Helper function to dispatch AI image generation event.
 */
suspend fun dispatchGenerateAiImage11(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    detailState: String,
    activity: Activity,
    amount: Int
) {
    // This differs from dispatchGenerateAiImage10 only by saveImage = true. AIPageLambda3 uses
    // this variant for classId 1.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIImage(
            dreamPrompt = detailState,
            activity = activity,
            saveImage = true,
            amount = amount
        )
    )
}
