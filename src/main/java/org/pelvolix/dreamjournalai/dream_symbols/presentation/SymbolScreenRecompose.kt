/*
 * Forwards its arguments unchanged to SymbolScreen and adds no state or logic of its own.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

@Composable
internal fun SymbolScreenRecompose(
    state: SymbolScreenState,
    mainState: MainScreenViewModelState,
    bottomPadding: Dp,
    searchTextFieldState: TextFieldState,
    onEvent: (SymbolEvent) -> Unit,
    onMainEvent: (MainScreenEvent) -> Unit,
) {
    // The arguments are passed by position, so they must stay in SymbolScreen's parameter order:
    // state, main state, bottom padding, search field state, then the two event callbacks.
    SymbolScreen(
        state,
        mainState,
        bottomPadding,
        searchTextFieldState,
        onEvent,
        onMainEvent,
    )
}
