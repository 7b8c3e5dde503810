/*
 * Wraps the advice request in a suspend lambda matching the block of CoroutineScope.launch, so the
 * event is sent only when that lambda runs, not when the wrapper is called.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

private fun generateAiAdvice(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateAIAdvice) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int,
) {
    // The third argument is false, and the caller's amount is passed on unchanged as totalTokens.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateAIAdvice(contentState, activity, false, totalTokens)
    )
}

// The token path of the advice pop-up (AIPopUpTokenClick, pop-up id 0).
fun adviceRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { generateAiAdvice(onAddEditDreamEvent, contentState, activity, amount) }
