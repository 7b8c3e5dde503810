package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType

internal class GenerateButtonsLambda9(
    private val vibrator: Vibrator,
    private val state: TextFieldState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusOwner: FocusManager,
    private val scope: CoroutineScope,
    private val onEvent: (Any?) -> Unit,
    private val buttonType: ButtonType,
    private val onNotEnough: () -> Unit,
    private val animateToPage: (Int) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        // Predefined effects need API 29 (Q). Older devices get no vibration, but the click still
        // proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(
                VibrationEffect.createPredefined(
                    VibrationEffect.EFFECT_DOUBLE_CLICK,
                ),
            )
        }
        // At least 20 characters are required, and blank text is rejected. Text of 25 spaces still
        // calls onNotEnough.
        if (state.text.isNotBlank() && state.text.length >= 20) {
            keyboardController?.hide()
            focusOwner.clearFocus()
            // The page change runs in a launched coroutine, so onEvent below may fire before
            // animateToPage runs.
            scope.launch {
                animateToPage(buttonType.pageIndex)
            }
            val event = buttonType.eventCreator(true)
            onEvent(event)
        } else {
            onNotEnough()
        }
    }
}
