/*
 * Pays for an AI request with an ad. When invoked with an amount, it first sends onEvent the event
 * that closes one AI pop-up, then launches a coroutine on scope that dispatches the matching
 * ad-paid request with text, activity and amount. popUp chooses which close event and request go
 * together. The close event is sent synchronously, so the pop-up is already told to hide before
 * the coroutine runs.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Closes the pop-up selected by [popUp] and then launches the matching AI request
 * with the chosen amount.
 */
class AIPopUpAdClick(
    private val onEvent: (AddEditDreamEvent) -> Unit,
    private val scope: CoroutineScope,
    private val text: String,
    private val activity: Activity,
    private val popUp: Int
) : Function1<Int, Unit> {
    override fun invoke(amount: Int) {
        // Any pop-up id other than 0 to 4, including negatives, falls to the else branch and closes
        // the mood pop-up.
        when (popUp) {
            // Here 0 is the question pop-up and 3 is advice, the reverse of AIPopUpTokenClick's
            // numbering, so the id has to follow this class's order.
            0 -> {
                onEvent(AddEditDreamEvent.ToggleDreamQuestionPopUpState(false))
                scope.launch { dispatchGenerateFromQuestionWithAd(onEvent, text, activity, amount) }
            }
            1 -> {
                onEvent(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false))
                scope.launch { dispatchGenerateAiImageWithAd(onEvent, text, activity, amount) }
            }
            2 -> {
                onEvent(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false))
                scope.launch { dispatchGenerateAiResponseWithAd(onEvent, text, activity, amount) }
            }
            3 -> {
                onEvent(AddEditDreamEvent.ToggleDreamAdvicePopUpState(false))
                scope.launch { dispatchGenerateAiAdviceWithAd(onEvent, text, activity, amount) }
            }
            4 -> {
                onEvent(AddEditDreamEvent.ToggleDreamStoryPopUpState(false))
                scope.launch { dispatchGenerateStoryWithAd(onEvent, text, activity, amount) }
            }
            else -> {
                onEvent(AddEditDreamEvent.ToggleDreamMoodPopUpState(false))
                scope.launch { dispatchGenerateMoodWithAd(onEvent, text, activity, amount) }
            }
        }
    }
}
