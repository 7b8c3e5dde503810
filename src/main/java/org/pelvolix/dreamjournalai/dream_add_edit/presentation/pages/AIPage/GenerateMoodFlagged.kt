package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Always passes true as the third argument; contentState and totalTokens are forwarded unchanged.
 */
private fun generateMoodFlagged(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateMood) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int
) {
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateMood(contentState, activity, true, totalTokens)
    )
}

// The ad path of the mood pop-up (AIPageLambda3, any other class id).
fun aiPage25(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) = generateMoodFlagged(onAddEditDreamEvent, contentState, activity, amount)
