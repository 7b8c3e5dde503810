/*
 * Handles the end of a long press. If one fired, it plays a heavy haptic click where the device
 * supports it and asks for the delete/cancel bottom sheet to open. The flag is then cleared.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent

fun resetLongPressTrigger(
    vibrator: Vibrator,
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    isLongPressTriggered: MutableState<Boolean>
) {
    if (isLongPressTriggered.value) {
        // Predefined vibration effects are only available from API 29
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
        }
        onEvent(InterpretDreamsToolEvent.ToggleBottomDeleteCancelSheetState(true))
    }
    // The flag is cleared whether or not it was set, so a later call without a new long press does
    // nothing.
    isLongPressTriggered.value = false
}
