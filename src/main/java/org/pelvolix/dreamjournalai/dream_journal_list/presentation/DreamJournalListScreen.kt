/*
 * Wires the journal screen: it sets the main bars once, may request an in-app review, lays out the
 * top bar and the grouped list inside a Scaffold, and shows the delete confirmation sheet.
 * Deletion runs as an ordered chain of events: a list item sends DreamToDelete and opens the
 * sheet, then the sheet's button sends DeleteDream, closes the sheet and launches the undo flow.
 * The sheet appears only while the sheet flag is set and a dream is chosen.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

import android.app.Activity
import android.os.Vibrator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.components.ActionBottomSheet
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.components.DreamListScreenTopBar
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

/**
 * The journal: the user's dreams under their dates, newest first; the search narrows them to those
 * whose title or content holds its text. Deleting asks first, then offers Undo; three dreams and a
 * fresh save ask for a review.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamJournalListScreen(
    mainScreenViewModelState: MainScreenViewModelState,
    searchTextFieldState: TextFieldState,
    state: DreamJournalListState,
    bottomPadding: Dp,
    onMainEvent: (MainScreenEvent) -> Unit,
    onDreamListEvent: (DreamListEvent) -> Unit,
    onNavigateToDream: (String) -> Unit,
) {
    val context = LocalContext.current
    // getSystemService may return null; it is passed on as nullable and asserted only when an item
    // is drawn.
    val vibrator = context.getSystemService(Vibrator::class.java)
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the bar setup runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit, DreamJournalListScreenSetBarsLambda(onMainEvent))
    val activity = context as? Activity
    if (activity != null) {
        // Restarts whenever the dream count or the recently-saved flag changes, so the review
        // check reruns after each save or delete.
        LaunchedEffect(
            state.dreams.size,
            mainScreenViewModelState.isDreamRecentlySaved,
            DreamJournalListScreenRequestReview(
                state, mainScreenViewModelState, ReviewManagerFactory.create(context), activity, onMainEvent
            )
        )
    }
    Scaffold(
        topBar = {
            DreamListScreenTopBar(
                mainScreenViewModelState = mainScreenViewModelState,
                dreamJournalListState = state,
                searchTextFieldState = searchTextFieldState,
                onDreamListEvent = onDreamListEvent
            )
        },
        containerColor = Color.Transparent
    ) { innerPadding ->
        DreamJournalListContent(
            innerPadding = innerPadding,
            dreamJournalListState = state,
            bottomPaddingValue = bottomPadding,
            vibrator = vibrator,
            scope = scope,
            onEvent = onDreamListEvent,
            onNavigateToDream = onNavigateToDream
        )
    }
    // Captured in a local so the null check covers the lambdas below, which delete the dream
    // chosen when the sheet was composed.
    val dreamToDelete = state.dreamToDelete
    if (state.bottomDeleteCancelSheetState && dreamToDelete != null) {
        // Dismissing by swipe or outside tap only closes the sheet; dreamToDelete stays set.
        ModalBottomSheet(
            onDismissRequest = { onDreamListEvent(DreamListEvent.ToggleBottomDeleteCancelSheetState(false)) }
        ) {
            // DeleteDream is sent before the sheet closes, and the undo flow runs in this
            // composable's scope, so it is cancelled if the screen leaves composition.
            ActionBottomSheet(
                title = "Delete this Dream?",
                description = "Are you sure you want to delete this dream?",
                buttonText = "Delete",
                onButtonClick = {
                    onDreamListEvent(DreamListEvent.DeleteDream(dreamToDelete))
                    onDreamListEvent(DreamListEvent.ToggleBottomDeleteCancelSheetState(false))
                    scope.launch { DreamJournalListScreenDeleteUndo(mainScreenViewModelState, onDreamListEvent)(this) }
                },
                onCancel = { onDreamListEvent(DreamListEvent.ToggleBottomDeleteCancelSheetState(false)) }
            )
        }
    }
}
