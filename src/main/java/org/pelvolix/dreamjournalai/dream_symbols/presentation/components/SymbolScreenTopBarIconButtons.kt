/*
 * Shows the menu button that opens the main screen's drawer.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun SymbolScreenNavigationButton(
    scope: CoroutineScope,
    mainScreenViewModelState: MainScreenViewModelState
) {
    // The drawer is opened inside a coroutine launched on the caller's scope, so the open call
    // runs outside the click handler and is tied to that scope's lifetime.
    IconButton(onClick = {
        scope.launch {
            mainScreenViewModelState.drawerMain.open()
        }
    }) {
        Icon(
            Icons.Default.Menu,
            contentDescription = "Menu"
        )
    }
}
