/*
 * Shows the bar's single trailing action: a Search icon while not searching and a Close icon while
 * searching. Both buttons call onToggleSearch with an empty string, so the argument tells the
 * caller nothing. The caller works out what a click means from the same isSearching state.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

@Composable
internal fun RowScope.SymbolScreenTopBarActions(
    symbolScreenState: SymbolScreenState,
    onToggleSearch: (String) -> Unit
) {
    // Read at composition, so a click always matches the icon currently on screen.
    val isSearching = symbolScreenState.isSearching
    if (!isSearching) {
        IconButton(onClick = {
            onToggleSearch("")
        }) {
            Icon(
                Icons.Default.Search,
                contentDescription = "Search"
            )
        }
    } else {
        IconButton(onClick = {
            onToggleSearch("")
        }) {
            Icon(
                Icons.Default.Close,
                contentDescription = "Close"
            )
        }
    }
}
