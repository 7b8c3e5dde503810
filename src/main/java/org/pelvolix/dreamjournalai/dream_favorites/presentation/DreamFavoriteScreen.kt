/*
 * Renders the favourites screen from a DreamFavoriteScreenState passed in, and sends every user
 * action back as a FavoriteEvent through onDreamFavoriteEvent. On first composition it runs
 * loadDreamsEffect with that callback, then lays out the top bar and DreamFavoriteScreenContent in
 * a transparent Scaffold. While the sheet flag is on and a dream is chosen, it shows a
 * confirmation bottom sheet; confirming deletes the dream, closes the sheet, then shows the undo
 * snackbar through deleteDreamSnackbar.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation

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
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.components.ActionBottomSheet
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent
import org.pelvolix.dreamjournalai.dream_favorites.presentation.components.DreamFavoriteScreenTopBar
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

/**
 * The favourite dreams under their dates. Deleting asks first, then offers Undo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamFavoriteScreen(
    screenState: DreamFavoriteScreenState,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPaddingValue: Dp,
    navController: NavHostController,
    onDreamFavoriteEvent: (FavoriteEvent) -> Unit,
) {
    val vibrator = LocalContext.current.getSystemService(Vibrator::class.java)
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the effect runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        loadDreamsEffect(onDreamFavoriteEvent)
    }
    Scaffold(
        topBar = { DreamFavoriteScreenTopBar(mainScreenViewModelState) },
        containerColor = Color.Transparent
    ) { paddingValues ->
        DreamFavoriteScreenContent(
            paddingValues = paddingValues,
            dreamFavoriteScreenState = screenState,
            bottomPaddingValue = bottomPaddingValue,
            vibrator = vibrator,
            scope = scope,
            navController = navController,
            onEvent = onDreamFavoriteEvent
        )
    }
    // Copied into a local so it can be used as non-null inside the sheet's lambdas; the sheet
    // stays hidden unless both the flag and a chosen dream are present.
    val dreamToDelete = screenState.dreamToDelete
    if (screenState.bottomDeleteCancelSheetState && dreamToDelete != null) {
        ModalBottomSheet(
            onDismissRequest = { onDreamFavoriteEvent(FavoriteEvent.ToggleBottomDeleteCancelSheetState(false)) }
        ) {
            ActionBottomSheet(
                title = "Delete this Dream?",
                description = "Are you sure you want to delete this dream?",
                buttonText = "Delete",
                onButtonClick = {
                    onDreamFavoriteEvent(FavoriteEvent.DeleteDream(dreamToDelete))
                    onDreamFavoriteEvent(FavoriteEvent.ToggleBottomDeleteCancelSheetState(false))
                    scope.launch { deleteDreamSnackbar(mainScreenViewModelState, onDreamFavoriteEvent, screenState) }
                },
                onCancel = { onDreamFavoriteEvent(FavoriteEvent.ToggleBottomDeleteCancelSheetState(false)) }
            )
        }
    }
}
