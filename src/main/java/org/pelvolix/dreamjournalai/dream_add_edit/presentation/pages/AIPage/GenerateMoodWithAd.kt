/*
 * Sends the mood event as soon as the public wrapper is called, and returns Unit, not a lambda.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * The wrapper's handler for any AddEditDreamEvent fits this narrower parameter, since a function
 * that accepts a wider type can stand in for it.
 */
private fun generateMoodWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateMood) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int
) {
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateMood(contentState, activity, true, totalTokens)
    )
}

// The ad path of the mood pop-up (AIPopUpAdClick, any other pop-up id).
fun dispatchGenerateMoodWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) = generateMoodWithAd(onAddEditDreamEvent, contentState, activity, amount)
