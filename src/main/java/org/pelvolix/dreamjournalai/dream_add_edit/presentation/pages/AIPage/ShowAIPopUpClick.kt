/*
 * Decides whether an AI pop-up may open. On each call it checks the length of the dream text in
 * textState for the tool chosen by page. If the text is long enough, it sends onEvent the toggle
 * that opens that tool's pop-up. Otherwise it launches the tool's too-short handler on scope with
 * dreamState. The text is read at the moment of the click, while dreamState is whatever was passed
 * at construction.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Opens the AI pop-up selected by [page] when the dream text has at least
 * 20 characters; otherwise launches the too-short handling for [dreamState].
 */
class ShowAIPopUpClick : () -> Unit {
    private val textState: TextFieldState
    private val onEvent: (AddEditDreamEvent) -> Unit
    private val scope: CoroutineScope
    /**
     * This is fixed at construction, so a too-short handler receives this snapshot, not any later
     * state, unless a new instance is built.
     */
    private val dreamState: AddEditDreamState
    private val page: Int

    constructor(
        textState: TextFieldState,
        onEvent: (AddEditDreamEvent) -> Unit,
        scope: CoroutineScope,
        dreamState: AddEditDreamState,
        page: Int,
    ) {
        this.page = page
        this.textState = textState
        this.onEvent = onEvent
        this.scope = scope
        this.dreamState = dreamState
    }

    override fun invoke() {
        // This page mapping differs from AIPopUpTokenClick: here 0 is image generation and 2 is
        // advice. Any value outside 0–4 selects mood.
        when (this.page) {
            // This class only opens pop-ups; closing them and paying is done by AIPopUpAdClick and
            // AIPopUpTokenClick.
            0 -> {
                // The limit is strict: 19 characters launch imageDreamTooShort and 20 open the
                // image pop-up. length counts UTF-16 units, so an emoji can count as two.
                if (this.textState.text.length < 20) scope.launch(block = imageDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(true))
                }
                return
            }

            1 -> {
                if (this.textState.text.length < 20) scope.launch(block = interpretationDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(true))
                }
                return
            }

            2 -> {
                if (this.textState.text.length < 20) scope.launch(block = adviceDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamAdvicePopUpState(true))
                }
                return
            }

            3 -> {
                if (this.textState.text.length < 20) scope.launch(block = questionDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamQuestionPopUpState(true))
                }
                return
            }

            4 -> {
                if (this.textState.text.length < 20) scope.launch(block = storyDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamStoryPopUpState(true))
                }
                return
            }

            else -> {
                if (this.textState.text.length < 20) scope.launch(block = moodDreamTooShort(dreamState)) else {
                    onEvent(AddEditDreamEvent.ToggleDreamMoodPopUpState(true))
                }
                return
            }
        }
    }
}
