/*
 * Shows a modal bottom sheet where the user types a question about the dream and then picks how to
 * pay for the answer. The outer composable remembers two pieces of state, the standard-AI choice
 * and the amount, and hands them down as state objects together with the screen state and
 * callbacks. The content is a text field bound to the question stored in the screen state,
 * followed by the shared payment content titled "Dream Question". Each edit goes out as a
 * ChangeQuestionOfDream event, and any dismiss request goes to onClickOutside.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/*
 * The question pop-up of the AI page ("Ask your Question").
 */

@Composable
fun QuestionAIGenerationBottomSheet(
    addEditDreamState: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    onDreamTokenClick: (Int) -> Unit,
    onAdClick: (Int) -> Unit,
    onClickOutside: () -> Unit,
    modifier: Modifier = Modifier
) {

    // An unmodified Modifier that goes only to the payment choices; the text field builds its own
    // full-width, padded modifier.
    val contentModifier = Modifier

    // Remembered here, outside the sheet's content lambda, so the choice survives recompositions
    // of the content; a fresh composition of this sheet starts again at true.
    val isStandard = remember {
        mutableStateOf(
            true
        )
    }

    // The state object itself is passed down, not its value, so a write made inside the content is
    // seen by every reader of this same state.
    val amount = remember {
        mutableIntStateOf(
            0
        )
    }

    val sheetWidth = Modifier
        .fillMaxWidth()

    // Only the top corners are rounded, by 8dp; the bottom corners stay square.
    val customShape =
        RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        )

    val surfaceColor = colorResource(
        id = R.color.light_black
    )

    // Every dismiss request goes straight to onClickOutside; the sheet stays on screen as long as
    // the caller keeps composing it.
    ModalBottomSheet(
        onDismissRequest = onClickOutside,
        modifier = sheetWidth,
        shape = customShape,
        containerColor = surfaceColor,
        content = {
            QuestionAIGenerationContent(
                modifier = contentModifier,
                state = addEditDreamState,
                onAddEditDreamEvent = onAddEditDreamEvent,
                onAdClick = onAdClick,
                onDreamTokenClick = onDreamTokenClick,
                isStandard = isStandard,
                amount = amount
            )
        }
    )
}

/**
 * The question typed (kept in the state's question answer) over the payment choices. The sheet's
 * first state is the "Standard AI" choice; the second is the amount, which it starts at 0.
 */
@Composable
fun ColumnScope.QuestionAIGenerationContent(
    modifier: Modifier,
    state: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    onAdClick: (Int) -> Unit,
    onDreamTokenClick: (Int) -> Unit,
    isStandard: MutableState<Boolean>,
    amount: MutableIntState
) {
    // This is a controlled field that always shows state.dreamAIQuestionAnswer.question, so a
    // keystroke appears only after ChangeQuestionOfDream has updated that state and the screen
    // recomposes.
    OutlinedTextField(
        value = state.dreamAIQuestionAnswer.question,
        onValueChange = { onAddEditDreamEvent(AddEditDreamEvent.ChangeQuestionOfDream(it)) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        label = { Text(text = "Ask your Question") },
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorResource(id = R.color.white),
            unfocusedTextColor = colorResource(id = R.color.white),
            focusedLabelColor = colorResource(id = R.color.white),
            unfocusedLabelColor = colorResource(id = R.color.brighter_white)
        )
    )
    // The payment choices reuse the interpretation pop-up's content under this sheet's title, and
    // the token count comes from the same state as the question.
    DreamInterpretationPopUpContent(
        modifier = modifier,
        onAdClick = onAdClick,
        onDreamTokenClick = onDreamTokenClick,
        title = "Dream Question",
        dreamTokens = state.dreamTokens,
        isStandard = isStandard,
        amount = amount
    )
}
