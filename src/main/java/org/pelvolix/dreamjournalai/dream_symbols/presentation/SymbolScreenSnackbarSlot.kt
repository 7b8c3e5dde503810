/*
 * Provides small composable slot fillers: snackbar hosts bound either to a screen state's host
 * state or to a given one, white icons, and a centered title. Only SymbolScreenSnackbarSlot is
 * internal, and the others are private to this file.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

@Composable
internal fun SymbolScreenSnackbarSlot(state: SymbolScreenState) {
    // The host state is read from state.snackBarHostState on each composition, so assigning a new
    // host state there switches which snackbars appear.
    SnackbarHost(hostState = state.snackBarHostState.value)
}

@Composable
private fun AddEditSnackbarSlot(state: AddEditDreamState) {
    // The insets keep snackbars above the navigation bar and the on-screen keyboard, with 16dp
    // more on every side.
    SnackbarHost(
        hostState = state.snackBarHostState.value,
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .padding(16.dp)
    )
}

@Composable
private fun SymbolScreenIconSlot(icon: ImageVector) {
    // A null content description marks the icon as decorative, so accessibility services skip it.
    Icon(icon, contentDescription = null, tint = Color.White)
}

@Composable
private fun SymbolScreenVisibilityButton(visible: MutableState<Boolean>) {
    // The open-eye icon shows while the flag is true. Each tap flips the caller's shared flag, so
    // the caller's state and this icon stay in step.
    val icon = if (visible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
    IconButton(onClick = { visible.value = !visible.value }) {
        Icon(icon, contentDescription = null, tint = Color.White)
    }
}

@Composable
private fun SymbolScreenTitleSlot(title: String) {
    // The box fills the whole slot so the title centers in the available space, with an 8dp margin
    // on each side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(R.color.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
private fun SymbolScreenPaddedSnackbarHost(hostState: SnackbarHostState) {
    // Only bottom padding is added, which lifts snackbars 16dp off the bottom edge.
    SnackbarHost(hostState = hostState, modifier = Modifier.padding(bottom = 16.dp))
}
