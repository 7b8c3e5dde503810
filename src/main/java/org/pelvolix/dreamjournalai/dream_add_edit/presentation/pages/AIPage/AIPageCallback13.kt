package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.text.input.TextFieldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Opens the AI pop-up selected by [classId] when the dream text has at least
 * 20 characters; otherwise launches the too-short handling for [dreamState].
 */
class AIPageCallback13 : () -> Unit {
    private val textState: TextFieldState
    private val onEvent: (AddEditDreamEvent) -> Unit
    private val scope: CoroutineScope
    private val dreamState: AddEditDreamState
    private val classId: Int

    constructor(
        textState: TextFieldState,
        onEvent: (AddEditDreamEvent) -> Unit,
        scope: CoroutineScope,
        dreamState: AddEditDreamState,
        classId: Int,
    ) {
        this.classId = classId
        this.textState = textState
        this.onEvent = onEvent
        this.scope = scope
        this.dreamState = dreamState
    }

    /**
     * The 20-character threshold counts UTF-16 chars of the current text, whitespace included.
     * With 19 chars the too-short handling is launched; with 20 the pop-up opens. Each call does
     * exactly one of the two.
     */
    override fun invoke() {
        // This classId mapping differs from AIPageCallback0: here 0 is image generation and 2 is
        // advice. Any value outside 0–4 selects mood.
        when (this.classId) {
            0 -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part5(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }

            1 -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part6(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamInterpretationPopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }

            2 -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part7(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamAdvicePopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }

            3 -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part8(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamQuestionPopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }

            4 -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part9(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamStoryPopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }

            else -> {
                if (this.textState.text.length < 20) scope.launch(block = aiPage28Part10(dreamState)) else {
                    val event = AddEditDreamEvent.ToggleDreamMoodPopUpState(true)
                    this.onEvent.invoke(event)
                }
                return
            }
        }
    }
}
