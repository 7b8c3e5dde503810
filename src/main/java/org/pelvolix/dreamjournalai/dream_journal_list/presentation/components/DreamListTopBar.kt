/*
 * Builds the journal's centred top bar from list state and a shared text field state. The menu
 * button opens the main drawer held in MainScreenViewModelState, and the action button toggles
 * searching by sending SetSearchingState with the opposite of the current flag. The view model
 * handles that event, and its isSearching value then decides which icon and title show here.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.components

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.DreamJournalListTopBarTitle

/**
 * The journal's bar: the drawer menu, the app name or the "Search dream..." field, and the
 * search icon, which turns into a close icon while searching.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamListScreenTopBar(
    mainScreenViewModelState: MainScreenViewModelState,
    dreamJournalListState: DreamJournalListState,
    searchTextFieldState: TextFieldState,
    onDreamListEvent: (DreamListEvent) -> Unit,
) {
    // drawerMain.open() is a suspend call that animates the drawer, so it needs a coroutine; this
    // scope is tied to the bar's composition.
    val scope = rememberCoroutineScope()
    // The container is transparent so the blurred main background shows behind the bar.
    CenterAlignedTopAppBar(
        title = { DreamJournalListTopBarTitle(dreamJournalListState, searchTextFieldState) },
        navigationIcon = {
            IconButton(onClick = { scope.launch { mainScreenViewModelState.drawerMain.open() } }) {
                Icon(Icons.Default.Menu, contentDescription = "Menu", tint = colorResource(R.color.white))
            }
        },
        actions = {
            IconButton(onClick = {
                onDreamListEvent(DreamListEvent.SetSearchingState(!dreamJournalListState.isSearching))
            }) {
                // The icon follows state, not the click: it changes only after the view model
                // updates isSearching and this bar recomposes.
                if (dreamJournalListState.isSearching) {
                    Icon(Icons.Default.Close, contentDescription = "Close", tint = colorResource(R.color.white))
                } else {
                    Icon(Icons.Default.Search, contentDescription = "Search", tint = colorResource(R.color.white))
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
