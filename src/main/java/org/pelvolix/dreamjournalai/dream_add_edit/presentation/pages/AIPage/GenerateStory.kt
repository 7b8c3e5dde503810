package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

private fun generateStory(
    onAddEditDreamEvent: (AddEditDreamEvent.ClickGenerateStory) -> Unit,
    contentState: String,
    activity: Activity,
    totalTokens: Int
) {
    // False as the third argument is what separates this from generateStoryFlagged; the arguments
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
