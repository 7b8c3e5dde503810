/*
 * Click handler for a generate button. On API 29 and up it first plays a double-click vibration,
 * even when the text is then rejected. Accepted text hides the keyboard, clears focus, launches
 * the page change for buttonType and sends the event built by buttonType.eventCreator(true);
 * otherwise only onDreamTooShort runs.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType

internal class GenerateButtonClick(
    private val vibrator: Vibrator,
    private val state: TextFieldState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val scope: CoroutineScope,
    private val onEvent: (AddEditDreamEvent) -> Unit,
    private val buttonType: ButtonType,
    private val onDreamTooShort: () -> Unit,
    private val animateToPage: (Int) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // createPredefined needs API 29 (Q), so older devices get no vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(
                VibrationEffect.createPredefined(
                    VibrationEffect.EFFECT_DOUBLE_CLICK,
                ),
            )
        }
        // At least 20 characters are required, and blank text is rejected. Text of 25 spaces still
        // calls onDreamTooShort.
        if (state.text.isNotBlank() && state.text.length >= 20) {
            keyboardController?.hide()
            focusManager.clearFocus()
            // onEvent on the next step is called without waiting for this launched page change.
            scope.launch {
                animateToPage(buttonType.pageIndex)
            }
            onEvent(buttonType.eventCreator(true))
        } else {
            onDreamTooShort()
        }
    }
}
