/*
 * Lays out the dream editor page: a single-line title field, a content field that takes the
 * remaining height, and a row of UniversalButtons, one per ButtonType constant. The content
 * field's TextFieldState is edited here and also handed to every button, which works from that
 * same text. Its length decides the buttons' tint on each recomposition, using the same
 * 20-character cut that ShowAIPopUpClick applies.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TransparentHintTextField
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AITool
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.UniversalButton

/**
 * The dream's title and text. A tap beside the fields clears their focus. Under the text, one
 * generate button per AI tool (tinted with its colour once the dream is long enough): it scrolls
 * to the tool's page (animateToPage) and opens its pop-up, or calls onDreamTooShort.
 */
@Composable
fun DreamPage(
    titleTextFieldState: TextFieldState,
    contentTextFieldState: TextFieldState,
    vibrator: Vibrator,
    keyboardController: SoftwareKeyboardController?,
    animateToPage: (Int) -> Unit,
    onDreamTooShort: () -> Unit,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // It is remembered per focus manager so the same instance keys pointerInput below. A new key
    // on each recomposition would restart the tap detector.
    val clearFocus = remember(focusManager) { DreamPageClearFocusLambda(focusManager) }
    val fieldStyle = MaterialTheme.typography.bodyLarge.copy(color = colorResource(R.color.white))

    // pointerInput comes before padding, so taps inside the 16dp margin also clear focus.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(clearFocus) { detectTapGestures(onTap = { clearFocus() }) }
            .padding(16.dp)
    ) {
        TransparentHintTextField(
            hint = "Enter Title",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(R.color.light_black).copy(alpha = 0.7f))
                .padding(16.dp),
            textStyle = MaterialTheme.typography.titleLarge.copy(color = colorResource(R.color.white)),
            singleLine = true,
            textFieldState = titleTextFieldState
        )
        Spacer(Modifier.height(16.dp))
        // weight(1f) lets the dream field take all the height that the title, spacer and button
        // row leave.
        TransparentHintTextField(
            hint = "Enter Dream...",
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(R.color.light_black).copy(alpha = 0.7f))
                .padding(16.dp),
            textStyle = fieldStyle,
            textFieldState = contentTextFieldState
        )
        // With 19 characters every button stays white, and with 20 each takes its tool colour. The
        // text is read during composition, so typing re-runs this check.
        val isDreamLongEnough = contentTextFieldState.text.length >= 20
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The tint index here is buttonType.pageIndex, whereas StandardAIPageLayout indexes
            // ButtonType and AITool by ordinal. A new ButtonType constant adds a button to this
            // row automatically.
            ButtonType.entries.forEach { buttonType ->
                UniversalButton(
                    buttonType = buttonType,
                    textFieldState = contentTextFieldState,
                    vibrator = vibrator,
                    onAddEditDreamEvent = onAddEditDreamEvent,
                    animateToPage = animateToPage,
                    onDreamTooShort = onDreamTooShort,
                    color = if (isDreamLongEnough) colorResource(AITool.entries[buttonType.pageIndex].color)
                    else colorResource(R.color.white)
                )
            }
        }
    }
}
