/*
 * Builds the symbol dictionary's top bar and the pieces around it. The title composables swap a
 * fixed title for the search field whenever the screen state reports searching. Another composable
 * lays out a word's title above its definition. The bar joins a menu button that opens the main
 * drawer, the title, and one action whose clicks become SymbolEvents based on the current
 * isSearching flag. The search text lives in the caller's TextFieldState and passes down
 * unchanged, so nothing here clears it when the field hides.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TypewriterText
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState

/**
 * The plain "Symbols" text leaves at once with no animation, while the field slides in over 500
 * ms; both are centered in the Box.
 */
@Composable
internal fun SymbolScreenTopBarTitle(
    state: SymbolScreenState,
    searchedTextFieldState: TextFieldState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {

        if (!state.isSearching) {
            Text(
                text = "Symbols",
                color = colorResource(id = R.color.white),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // The enter offset is the full width, so the field starts past the right edge. The exit
        // offset is minus the width, so it leaves to the left. For a 300px field it enters from
        // x=300 to 0 and exits from 0 to -300.
        AnimatedVisibility(
            visible = (state.isSearching),
            enter = slideInHorizontally(animationSpec = tween(500)) { it },
            exit = slideOutHorizontally(animationSpec = tween(500)) { -it },
            modifier = Modifier.align(alignment = Alignment.Center)
        ) {
            SearchPlaceholderContent(searchedTextFieldState, searchDreams = false)
        }
    }
}

/**
 * Follows the same pattern for the journal list, with dream-mode hints. The Box has no
 * contentAlignment, so each child centers itself. Its exit offset is positive, so the field slides
 * back out to the right rather than the left.
 */
@Composable
internal fun DreamJournalListTopBarTitle(
    state: DreamJournalListState,
    searchedTextFieldState: TextFieldState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {

        if (!state.isSearching) {
            Text(
                text = "Dream Journal AI",
                color = colorResource(id = R.color.white),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        AnimatedVisibility(
            visible = (state.isSearching),
            enter = slideInHorizontally(animationSpec = tween(500)) { it },
            exit = slideOutHorizontally(animationSpec = tween(500)) { it },
            modifier = Modifier.align(alignment = Alignment.Center)
        ) {
            SearchPlaceholderContent(searchedTextFieldState, searchDreams = true)
        }
    }
}

/**
 * The column centers its children, but both children fill the width with start-aligned text, so
 * the text appears left-aligned.
 */
@Composable
internal fun DictionaryWordContent(
    title: String,
    definition: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.brighter_white),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
        )
        TypewriterText(
            text = definition,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
            color = colorResource(id = R.color.brighter_white),
        )
    }
}

/**
 * The dictionary's bar: the drawer menu, the title or search field, and the search/close action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SymbolScreenTopBar(
    mainScreenViewModelState: MainScreenViewModelState,
    symbolScreenState: SymbolScreenState,
    searchedTextFieldState: TextFieldState,
    onDictionaryEvent: (SymbolEvent) -> Unit
) {
    // The scope is tied to this composition and is handed to the menu button, so the
    // drawer-opening coroutine is cancelled if the bar leaves the screen.
    val scope = rememberCoroutineScope()
    CenterAlignedTopAppBar(
        title = { SymbolScreenTopBarTitle(symbolScreenState, searchedTextFieldState) },
        navigationIcon = { SymbolScreenNavigationButton(scope, mainScreenViewModelState) },
        actions = {
            // Search and Close report alike, so the state they show in tells them apart.
            SymbolScreenTopBarActions(symbolScreenState) {
                if (symbolScreenState.isSearching) {
                    onDictionaryEvent(SymbolEvent.SetSearchingState(false))
                } else {
                    // Opening sends two events in this order, ListenForSearchChange before
                    // SetSearchingState(true). Closing sends only SetSearchingState(false) and
                    // leaves the text state as it is.
                    onDictionaryEvent(SymbolEvent.ListenForSearchChange)
                    onDictionaryEvent(SymbolEvent.SetSearchingState(true))
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White
        )
    )
}
