/*
 * Converts a pointer x position into an index into the alphabet, stores the letter in the shared
 * header state and notifies the filter, vibrating once per newly reached letter.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent

// Maps the drag position to a letter of the header row and selects it when it changes.
internal fun selectLetterAtDragPosition(
    change: PointerInputChange,
    screenWidth: MutableIntState,
    alphabet: List<Char>,
    onEvent: (SymbolEvent) -> Unit,
    vibrator: Vibrator,
    vibrationEffect: VibrationEffect,
    selectedHeader: MutableState<Char>
) {
    // The row is split into equal cells, for example width 1040 with 26 letters gives 40 per cell,
    // so x = 95 gives 2.375 and index 2. A position left of the row clamps to the first letter and
    // one past its end clamps to the last. The alphabet must not be empty, because coerceIn
    // rejects a range from 0 to -1.
    val letterWidth = screenWidth.intValue.toFloat() / alphabet.size
    val index = (change.position.x / letterWidth)
        .coerceIn(0f, (alphabet.size - 1).toFloat())
        .toInt()
    val letter = alphabet[index]
    // Acting only on a change keeps a drag inside one cell from re-sending FilterByLetter and
    // vibrating on every move.
    if (selectedHeader.value != letter) {
        selectedHeader.value = letter
        onEvent(SymbolEvent.FilterByLetter(letter))
        // Cancelling first cuts off a pulse that is still running, so a fast drag across letters
        // gives a fresh pulse for each new letter.
        vibrator.cancel()
        vibrator.vibrate(vibrationEffect)
    }
}
