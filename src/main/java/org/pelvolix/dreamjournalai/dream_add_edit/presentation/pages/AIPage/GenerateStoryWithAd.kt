/*
 * Sends the story event as soon as the public wrapper is called, while storyRequestWithTokens only
 * builds a lambda.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

private fun generateStoryWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateStory) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int,
) {
    // The third argument is true where storyRequestWithTokens passes false, and the amount is
    // passed on as totalTokens.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateStory(contentState, activity, true, totalTokens)
    )
}

// The ad path of the story pop-up (AIPopUpAdClick, pop-up id 4).
fun dispatchGenerateStoryWithAd(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
) = generateStoryWithAd(onAddEditDreamEvent, contentState, activity, amount)
