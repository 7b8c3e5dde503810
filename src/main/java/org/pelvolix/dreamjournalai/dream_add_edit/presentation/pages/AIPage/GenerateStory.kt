package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

private fun generateStory(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateStory) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int
) {
    // False as the third argument is what separates this from generateStoryWithAd; the arguments
    // are positional, so their order must match ClickGenerateStory.
    onAddEditDreamEvent(
        AddEditDreamEvent.ClickGenerateStory(
            contentState,
            activity,
            false,
            totalTokens
        )
    )
}

// The token path of the story pop-up (AIPopUpTokenClick, pop-up id 4).
fun storyRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { generateStory(onAddEditDreamEvent, contentState, activity, amount) }
