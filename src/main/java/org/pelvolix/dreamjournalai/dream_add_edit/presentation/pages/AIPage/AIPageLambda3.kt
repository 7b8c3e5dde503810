package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

/**
 * Closes the pop-up selected by [classId] and then launches the matching AI request
 * with the chosen amount.
 */
class AIPageLambda3(
    private val function: (AddEditDreamEvent) -> Unit,
    private val scope: CoroutineScope,
    private val text: String,
    private val activity: Activity,
    private val classId: Int
) : Function1<Int, Unit> {
    override fun invoke(amount: Int) {
        // Any classId other than 0 to 4, including negatives, falls to the else branch and closes
        // the mood pop-up.
        when (classId) {
            0 -> {
                // The pop-up is hidden synchronously before the coroutine starts, so it closes
                // even if the launched request later fails.
                function(AddEditDreamEvent.ToggleDreamQuestionPopUpState(false))
                // The launched job is not kept, so it is cancelled only together with scope.
                scope.launch { aiPage20(function, text, activity, amount) }
            }
            1 -> {
                function(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false))
                scope.launch { dispatchGenerateAiImage11(function, text, activity, amount) }
            }
            2 -> {
                function(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false))
                scope.launch { dispatchGenerateAiResponse13(function, text, activity, amount) }
            }
            3 -> {
                function(AddEditDreamEvent.ToggleDreamAdvicePopUpState(false))
                scope.launch { dispatchGenerateAiAdvice16(function, text, activity, amount) }
            }
            4 -> {
                function(AddEditDreamEvent.ToggleDreamStoryPopUpState(false))
                scope.launch { aiPage22(function, text, activity, amount) }
            }
            else -> {
                function(AddEditDreamEvent.ToggleDreamMoodPopUpState(false))
                scope.launch { aiPage25(function, text, activity, amount) }
            }
        }
    }
}
