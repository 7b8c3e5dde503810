/*
 * Composes the nightmares page from DreamNightmareScreenState and sends every user action back as
 * a NightmareEvent. A load is requested when the page enters composition, the list is drawn in a
 * transparent scaffold under its own top bar, and a confirmation sheet is layered on top. The
 * sheet shows only while the state has both its visibility flag set and a dream chosen for
 * deletion.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation

import android.os.Vibrator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import org.pelvolix.dreamjournalai.core.components.ActionBottomSheet
import org.pelvolix.dreamjournalai.dream_favorites.presentation.DreamNightmareScreenContent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.components.DreamNightmareScreenTopBar
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenState

/**
 * The nightmares under their dates. Deleting asks first and cannot be undone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamNightmareScreen(
    screenState: DreamNightmareScreenState,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPaddingValue: Dp,
    navController: NavHostController,
    onDreamNightmareEvent: (NightmareEvent) -> Unit,
) {
    // getSystemService can return null, and the nullable vibrator is passed on as it is.
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java)
    val scope = rememberCoroutineScope()
    // The Unit key requests the load once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadDreams(onDreamNightmareEvent)
    }
    Scaffold(
        topBar = { DreamNightmareScreenTopBar(mainScreenViewModelState) },
        containerColor = Color.Transparent
    ) { paddingValues ->
        DreamNightmareScreenContent(
            paddingValues = paddingValues,
            dreamNightmareScreenState = screenState,
            bottomPaddingValue = bottomPaddingValue,
            vibrator = vibrator,
            scope = scope,
            navController = navController,
            onEvent = onDreamNightmareEvent
        )
    }
    // Copying into a local gives a non-null Dream that the delete button's lambda captures.
    val dreamToDelete = screenState.dreamToDelete
    if (screenState.bottomDeleteCancelSheetState && dreamToDelete != null) {
        // Dismissing by swipe or by tapping outside sends the same close event as the cancel
        // button.
        ModalBottomSheet(
            onDismissRequest = { onDreamNightmareEvent(NightmareEvent.ToggleBottomDeleteCancelSheetState(false)) }
        ) {
            // Confirming sends DeleteDream and then closes the sheet; dreamToDelete stays set, and
            // cancelling only closes the sheet.
            ActionBottomSheet(
                title = "Delete this Dream?",
                description = "Are you sure you want to delete this dream?",
                buttonText = "Delete",
                onButtonClick = {
                    onDreamNightmareEvent(NightmareEvent.DeleteDream(dreamToDelete))
                    onDreamNightmareEvent(NightmareEvent.ToggleBottomDeleteCancelSheetState(false))
                },
                onCancel = { onDreamNightmareEvent(NightmareEvent.ToggleBottomDeleteCancelSheetState(false)) }
            )
        }
    }
}
