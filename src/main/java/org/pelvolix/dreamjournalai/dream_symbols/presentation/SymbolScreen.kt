/*
 * Builds the dictionary screen's scaffold and the state its children share. The vibrator, the tick
 * effect, the A–Z list and two mutable holders are remembered so they survive recomposition.
 * screenWidth and selectedHeader are the holders that selectLetterAtDragPosition reads and writes
 * to map a drag position to a letter. A one-time effect runs SymbolScreenLaunchedEffect when the
 * screen enters composition. The scaffold is transparent, so whatever is drawn behind the screen
 * shows through, and its content defaults to white.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.SymbolScreenTopBar
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

/**
 * The dream dictionary: an A–Z strip to tap or drag over, the words under the chosen letter (or
 * the search results), and a sheet to unlock a word or read an unlocked one.
 */
@Composable
fun SymbolScreen(
    state: SymbolScreenState,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPadding: Dp,
    searchTextFieldState: TextFieldState,
    onEvent: (SymbolEvent) -> Unit,
    onMainEvent: (MainScreenEvent) -> Unit
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so coroutines launched from it are cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    val vibrator = remember { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    // VibrationEffect.createPredefined and EFFECT_TICK require API level 29 or higher.
    val vibrationEffect = remember { VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK) }
    // These are 26 letters, so a 1040px strip gives each letter 40px in
    // selectLetterAtDragPosition.
    val alphabet = remember { ('A'..'Z').toList() }
    // The width holder starts at 0 and has to be written with the measured strip width before drag
    // positions map to letters correctly.
    val screenWidth = remember { mutableIntStateOf(0) }
    // 'A' is selected at the start, so a drag over A fires no filter or vibration, and the first
    // event comes when the drag crosses into B or beyond.
    val selectedHeader = remember { mutableStateOf('A') }

    // The Unit key makes this run once each time the screen enters composition, not again on
    // recomposition or state changes.
    LaunchedEffect(Unit) {
        SymbolScreenLaunchedEffect(onEvent, onMainEvent)
    }

    // The searchTextFieldState and the symbol state are handed to both the top bar and the
    // content, so edits in one are seen by the other.
    Scaffold(
        topBar = {
            SymbolScreenTopBar(mainScreenViewModelState, state, searchTextFieldState, onEvent)
        },
        snackbarHost = { SymbolScreenSnackbarSlot(state) },
        containerColor = Color.Transparent,
        contentColor = Color.White
    ) { values ->
        SymbolScreenContent(
            values,
            state,
            scope,
            onEvent,
            context,
            bottomPadding,
            alphabet,
            vibrator,
            vibrationEffect,
            screenWidth,
            selectedHeader,
            state.dreamTokens
        )
    }
}
