/*
 * Sends the question event as soon as the public wrapper is called, unlike the token path, which
 * returns a lambda to launch later.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

private fun generateFromQuestionWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateFromQuestion) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int,
) {
    // True as the third argument sets this apart from the token path's false.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateFromQuestion(contentState, activity, true, totalTokens)
    )
}

// The ad path of the question pop-up (AIPopUpAdClick, pop-up id 0).
fun dispatchGenerateFromQuestionWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) = generateFromQuestionWithAd(onAddEditDreamEvent, contentState, activity, amount)
