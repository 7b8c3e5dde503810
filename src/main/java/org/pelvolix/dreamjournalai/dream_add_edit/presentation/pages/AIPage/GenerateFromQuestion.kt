package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Same event as generateFromQuestionWithAd; the only difference is false instead of true as the
 * third argument.
 */
private fun generateFromQuestion(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateFromQuestion) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int,
) {
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateFromQuestion(contentState, activity, false, totalTokens)
    )
}

// The token path of the question pop-up (AIPopUpTokenClick, pop-up id 3).
fun questionRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { generateFromQuestion(onAddEditDreamEvent, contentState, activity, amount) }
