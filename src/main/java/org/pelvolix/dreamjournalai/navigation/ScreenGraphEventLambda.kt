/*
 * Turns untyped UI callback values into changes on an AddEditDreamViewModel, choosing the
 * behaviour by the integer kind fixed at construction. Kind 0 forwards a dream event to onEvent.
 * Kinds 1 to 10 come in pairs, one pair per AI section (explanation, advice, mood, story, question
 * answer): the odd kind sets that section's loading flag and the even kind sets its text. Any
 * other kind replaces the title field state. Each instance therefore has one fixed cast and
 * target, so the caller must pass the value type that matches its kind.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.foundation.text.input.TextFieldState
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel

// Callbacks of the add/edit dream screen, selected by kind: events, AI result updates and title text
internal class ScreenGraphEventLambda(
    private val model: AddEditDreamViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or wrongly typed value makes the cast throw rather than being skipped.
        when (kind) {
            0 -> {
                // The value must be an AddEditDreamEvent; the view model's own event handling then
                // decides the outcome.
                model.onEvent(value as AddEditDreamEvent)
            }
            1 -> {
                // Kind 1 only flips the explanation's isLoading flag. The whole screen state is
                // rebuilt from the current snapshot with copy, so the other AI sections and fields
                // stay as they were.
                val loading = value as Boolean
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIExplanation = model.addEditDreamState.value.dreamAIExplanation.copy(isLoading = loading)
                    )
            }
            2 -> {
                // The string goes in as the first positional argument of the nested copy, and the
                // nested object's other properties, such as isLoading, keep their current values.
                val explanation = value as String
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIExplanation = model.addEditDreamState.value.dreamAIExplanation.copy(explanation)
                    )
            }
            3 -> {
                val loading = value as Boolean
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIAdvice = model.addEditDreamState.value.dreamAIAdvice.copy(isLoading = loading)
                    )
            }
            4 -> {
                val advice = value as String
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIAdvice = model.addEditDreamState.value.dreamAIAdvice.copy(advice)
                    )
            }
            5 -> {
                // Kinds 5 and 6 follow the same flag-then-text pattern, applied to the mood
                // analyser section.
                val loading = value as Boolean
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIMoodAnalyser = model.addEditDreamState.value.dreamAIMoodAnalyser.copy(isLoading = loading)
                    )
            }
            6 -> {
                val mood = value as String
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIMoodAnalyser = model.addEditDreamState.value.dreamAIMoodAnalyser.copy(mood)
                    )
            }
            7 -> {
                val loading = value as Boolean
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIStory = model.addEditDreamState.value.dreamAIStory.copy(isLoading = loading)
                    )
            }
            8 -> {
                val story = value as String
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIStory = model.addEditDreamState.value.dreamAIStory.copy(story)
                    )
            }
            9 -> {
                // For example, kind 9 with true marks the question answer as loading, and a later
                // kind 10 with the answer text stores it.
                val loading = value as Boolean
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIQuestionAnswer = model.addEditDreamState.value.dreamAIQuestionAnswer.copy(isLoading = loading)
                    )
            }
            10 -> {
                val answer = value as String
                model._addEditDreamState.value =
                    model.addEditDreamState.value.copy(
                        dreamAIQuestionAnswer = model.addEditDreamState.value.dreamAIQuestionAnswer.copy(answer)
                    )
            }
            else -> {
                // Any kind outside 0 to 10, such as 11 or -1, falls through to this branch and is
                // read as a title string.
                val text = value as String
                // A fresh TextFieldState is published instead of editing the existing one, so
                // observers receive a new object holding this text.
                model._titleTextFieldState.value = TextFieldState(text)
            }
        }
    }
}
