package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Closes the AI pop-up selected by [classId], then launches either the
 * follow-up for [dreamState] (when [index] is below the given value) or the
 * request for [text].
 */
class AIPageCallback0(
    private val onEvent: (AddEditDreamEvent) -> Unit,
    private val index: Int,
    private val scope: CoroutineScope,
    private val dreamState: AddEditDreamState,
    private val text: String,
    private val activity: Activity,
    private val classId: Int,
) : (Int) -> Unit {
    /**
     * A call closes the pop-up first, then starts exactly one coroutine. If index is strictly
     * below intValue, the dreamState follow-up runs; otherwise the text request runs. With index 2
     * and intValue 3 the follow-up runs; with 3 and 3 the request runs.
     */
    override fun invoke(intValue: Int) {
        when (this.classId) {
            0 -> {
                // The close event is sent synchronously before anything is launched, so the pop-up
                // closes even if the launched work later fails or is cancelled.
                val event = AddEditDreamEvent.ToggleDreamAdvicePopUpState(false)
                this.onEvent.invoke(event)
                if (this.index < intValue) {
                    scope.launch(block = aiPage17Part1(dreamState))
                    // Returning here keeps the request launch below from also starting.
                    return
                }
                scope.launch(block = aiPage17Part2(onEvent, text, activity, intValue))
                return
            }

            1 -> {
                val event = AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false)
                this.onEvent.invoke(event)
                if (this.index < intValue) {
                    scope.launch(block = aiPage10Part1(dreamState))
                    return
                }
                scope.launch(block = aiPage10Part2(onEvent, text, activity, intValue))
                return
            }

            2 -> {
                val event = AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false)
                this.onEvent.invoke(event)
                if (this.index < intValue) {
                    scope.launch(block = aiPage14Part1(dreamState))
                    return
                }
                scope.launch(block = aiPage14Part2(onEvent, text, activity, intValue))
                return
            }

            3 -> {
                val event = AddEditDreamEvent.ToggleDreamQuestionPopUpState(false)
                this.onEvent.invoke(event)
                if (this.index < intValue) {
                    scope.launch(block = aiPage19Part1(dreamState))
                    return
                }
                scope.launch(block = aiPage19Part2(onEvent, text, activity, intValue))
                return
            }

            4 -> {
                val event = AddEditDreamEvent.ToggleDreamStoryPopUpState(false)
                this.onEvent.invoke(event)
                if (this.index < intValue) {
                    scope.launch(block = aiPage23Part1(dreamState))
                    return
                }
                scope.launch(block = aiPage23Part2(onEvent, text, activity, intValue))
                return
            }
        }
        // This `when` has no else branch, so any classId outside 0–4 falls through to the mood
        // pop-up.
        val event = AddEditDreamEvent.ToggleDreamMoodPopUpState(false)
        this.onEvent.invoke(event)
        if (this.index < intValue) {
            scope.launch(block = aiPage26Part1(dreamState))
            return
        }
        scope.launch(block = aiPage26Part2(onEvent, text, activity, intValue))
        return
    }
}
