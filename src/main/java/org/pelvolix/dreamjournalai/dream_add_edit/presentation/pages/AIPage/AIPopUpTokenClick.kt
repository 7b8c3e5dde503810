package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Closes the AI pop-up selected by [popUp], then launches either the
 * refusal for [dreamState] (when [dreamTokens] is below the amount) or the
 * request for [text].
 */
class AIPopUpTokenClick(
    private val onEvent: (AddEditDreamEvent) -> Unit,
    private val dreamTokens: Int,
    private val scope: CoroutineScope,
    private val dreamState: AddEditDreamState,
    private val text: String,
    private val activity: Activity,
    private val popUp: Int,
) : (Int) -> Unit {
    /**
     * A call closes the pop-up first, then starts exactly one coroutine. If dreamTokens is strictly
     * below amount, the dreamState refusal runs; otherwise the text request runs. With dreamTokens 2
     * and amount 3 the refusal runs; with 3 and 3 the request runs.
     */
    override fun invoke(amount: Int) {
        when (this.popUp) {
            0 -> {
                // The close event is sent synchronously before anything is launched, so the pop-up
                // closes even if the launched work later fails or is cancelled.
                onEvent(AddEditDreamEvent.ToggleDreamAdvicePopUpState(false))
                if (this.dreamTokens < amount) {
                    scope.launch(block = adviceNotEnoughTokens(dreamState))
                    // Returning here keeps the request launch below from also starting.
                    return
                }
                scope.launch(block = adviceRequestWithTokens(onEvent, text, activity, amount))
                return
            }

            1 -> {
                onEvent(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false))
                if (this.dreamTokens < amount) {
                    scope.launch(block = imageNotEnoughTokens(dreamState))
                    return
                }
                scope.launch(block = imageRequestWithTokens(onEvent, text, activity, amount))
                return
            }

            2 -> {
                onEvent(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false))
                if (this.dreamTokens < amount) {
                    scope.launch(block = interpretationNotEnoughTokens(dreamState))
                    return
                }
                scope.launch(block = interpretationRequestWithTokens(onEvent, text, activity, amount))
                return
            }

            3 -> {
                onEvent(AddEditDreamEvent.ToggleDreamQuestionPopUpState(false))
                if (this.dreamTokens < amount) {
                    scope.launch(block = questionNotEnoughTokens(dreamState))
                    return
                }
                scope.launch(block = questionRequestWithTokens(onEvent, text, activity, amount))
                return
            }

            4 -> {
                onEvent(AddEditDreamEvent.ToggleDreamStoryPopUpState(false))
                if (this.dreamTokens < amount) {
                    scope.launch(block = storyNotEnoughTokens(dreamState))
                    return
                }
                scope.launch(block = storyRequestWithTokens(onEvent, text, activity, amount))
                return
            }
        }
        // This `when` has no else branch, so any pop-up id outside 0–4 falls through to the mood
        // pop-up.
        onEvent(AddEditDreamEvent.ToggleDreamMoodPopUpState(false))
        if (this.dreamTokens < amount) {
            scope.launch(block = moodNotEnoughTokens(dreamState))
            return
        }
        scope.launch(block = moodRequestWithTokens(onEvent, text, activity, amount))
        return
    }
}
