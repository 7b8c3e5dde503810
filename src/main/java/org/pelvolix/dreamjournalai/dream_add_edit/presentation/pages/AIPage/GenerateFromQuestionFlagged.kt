package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Differs from generateFromQuestion only by passing true as the third argument; keep both in step.
 */
private fun generateFromQuestionFlagged(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateFromQuestion) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int,
) {
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateFromQuestion(contentState, activity, true, totalTokens)
    )
}

// The ad path of the question pop-up (AIPageLambda3, class id 0).
fun aiPage20(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) = generateFromQuestionFlagged(onAddEditDreamEvent, contentState, activity, amount)
