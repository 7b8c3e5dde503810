/*
 * Turns horizontal drags on the letter header into letter selection by handing each drag
 * movement's pointer change to selectLetterAtDragPosition, which does the mapping, haptics and
 * filter event. The call suspends while the pointer input block runs, so it is started from
 * pointerInput.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent

internal suspend fun PointerInputScope.detectLetterDrag(
    screenWidth: MutableIntState,
    alphabet: List<Char>,
    onEvent: (SymbolEvent) -> Unit,
    vibrator: Vibrator,
    vibrationEffect: VibrationEffect,
    selectedHeader: MutableState<Char>
) {
    // The drag amount is ignored and only the pointer's current position counts, so a drag jumps
    // straight to the letter under the finger.
    detectHorizontalDragGestures { change, _ ->
        selectLetterAtDragPosition(
            change = change,
            screenWidth = screenWidth,
            alphabet = alphabet,
            onEvent = onEvent,
            vibrator = vibrator,
            vibrationEffect = vibrationEffect,
            selectedHeader = selectedHeader
        )
    }
}
