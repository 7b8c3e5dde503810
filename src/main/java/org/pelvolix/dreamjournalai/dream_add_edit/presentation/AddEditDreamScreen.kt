/*
 * Composes the add/edit dream screen. On entry it hides the main screen's chrome, picks a
 * background image once, and lays out a Scaffold whose top bar and tab pages read
 * addEditDreamState and report back through onAddEditDreamEvent. Back presses either leave at once
 * or ask for the save dialog, which shows while dialogState is true. The background holder made
 * here is handed to TabLayout, so writes to it there move the crossfade.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation

import android.os.Build
import android.os.Vibrator
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.AlertSave
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.DreamTopBar
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.TabLayout
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.AddEditDreamScreen(
    notificationDreamBackgroundImage: Int,
    dreamTitleState: TextFieldState,
    dreamContentState: TextFieldState,
    addEditDreamState: AddEditDreamState,
    animateVisibilityScope: AnimatedContentScope,
    onMainScreenEvent: (MainScreenEvent) -> Unit,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    onNavigateToDreamJournalScreen: () -> Unit,
    onImageClick: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Context.getSystemService(Class) can give null, so the vibrator stays nullable and is passed
    // as is to the events and the top bar.
    val vibrator = LocalContext.current
        .getSystemService(Vibrator::class.java) as Vibrator?

    // Once on entry: a recomposition while the screen leaves would hide the bars the journal
    // has just shown again.
    LaunchedEffect(Unit) {
    onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(false))
    onMainScreenEvent(MainScreenEvent.SetFloatingActionButtonState(false))
    onMainScreenEvent(MainScreenEvent.SetSearchingState())
    onMainScreenEvent(MainScreenEvent.SetDrawerState(false))
    }

    // The scope is bound to this composition, so its coroutines are cancelled when the screen
    // leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Prefer the requested image, then the dream's own, otherwise pick a random one
    val currentBackgroundImage = remember {
        // remember has no keys, so the choice is made once per entry into composition. Later
        // changes to the argument or to the state's dreamBackgroundImage do not move it; only
        // writes to this holder do.
        mutableIntStateOf(
            when {
                // With, say, five images (indices 0..4), a notification value of 2 wins. A value
                // of -1 or 7 falls through to the dream's own index, and if that is also out of
                // range, a random index in 0..4 is drawn.
                notificationDreamBackgroundImage in Dream.dreamBackgroundImages.indices ->
                    notificationDreamBackgroundImage

                addEditDreamState.dreamInfo.dreamBackgroundImage in Dream.dreamBackgroundImages.indices ->
                    addEditDreamState.dreamInfo.dreamBackgroundImage

                else -> Dream.dreamBackgroundImages.indices.random()
            }
        )
    }

    // When isDreamExitOff is set, back leaves at once without asking; otherwise it only requests
    // the save dialog through the event.
    BackHandler(enabled = true, onBack = {
        if (addEditDreamState.isDreamExitOff) {
            onNavigateToDreamJournalScreen()
        } else {
            onAddEditDreamEvent(AddEditDreamEvent.OpenAlertDialog(vibrator))
        }
    })

    // Animated background change
    Crossfade(
        targetState = currentBackgroundImage.intValue,
        label = "Background Image Crossfade"
    ) { dreamBackgroundContent(it) }
    // While dialogState is true, these run on every recomposition, not just when the dialog
    // appears, so focus stays cleared and the keyboard hidden behind it.
    if (addEditDreamState.dialogState) {
        focusManager.clearFocus()
        keyboardController?.hide()
        // Confirm vibrates, then saves and navigates once saved. Dismiss also vibrates, but
        // first restores the bottom bar before leaving. Cancel only closes the dialog and
        // stays on the screen.
        AlertSave(
            onConfirm = {
                onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                coroutineScope.launch {
                    // Navigation is passed as the onSaveSuccess callback rather than called here,
                    // so leaving waits for the view model to invoke it.
                    onAddEditDreamEvent(AddEditDreamEvent.SaveDream { onNavigateToDreamJournalScreen() })
                }
            },
            onDismiss = {
                onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(true))
                onNavigateToDreamJournalScreen()
            },
            onCancel = {
                onAddEditDreamEvent(AddEditDreamEvent.CloseAlertDialog)
            }
        )
    }

    // The top bar is greyed out while a save runs or when exit is off; otherwise it takes the
    // white colour resource.
    val backgroundColor =
        if (addEditDreamState.dreamIsSavingLoading || addEditDreamState.isDreamExitOff) Color.Gray.copy(alpha = 0.1f) else colorResource(
            R.color.white
        )

    // Only on API 28 (Android P) does the top bar get no fixed height; every other level fixes it
    // at 72dp.
    val paddingModifier =
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) Modifier
        else Modifier.height(72.dp)
    // The container is transparent so the crossfaded background composed before it shows through.
    // The padding values go to TabLayout so the pages sit below the top bar.
    Scaffold(
        topBar = {

            DreamTopBar(paddingModifier,
                addEditDreamState, onAddEditDreamEvent, vibrator, onNavigateToDreamJournalScreen,
                backgroundColor, onMainScreenEvent, keyboardController
            )

        },
        snackbarHost = {
            SnackbarHost(addEditDreamState.snackBarHostState.value)
        },
        containerColor = Color.Transparent,

        ) { paddingValues ->
        TabLayout(
            dreamBackgroundImage = currentBackgroundImage,
            dreamTitleState = dreamTitleState,
            dreamContentState = dreamContentState,
            addEditDreamState = addEditDreamState,
            onAddEditDreamEvent = onAddEditDreamEvent,
            keyboardController = keyboardController,
            animatedVisibilityScope = animateVisibilityScope,
            onImageClick = onImageClick,
            modifier = Modifier.padding(paddingValues)
        )
    }

}
