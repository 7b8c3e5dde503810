/*
 * Draws the add/edit screen's top bar and turns its two icons into events and navigation. Back
 * either leaves at once or only requests the save-alert dialog, depending on addEditDreamState.
 * Save hides the keyboard, vibrates and sends SaveDream with a completion callback that holds all
 * of the post-save navigation. dreamIsSavingLoading both disables back and replaces the save icon
 * with a spinner, so neither action can start while a save is running.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.appTitleContent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

/**
 * The add/edit screen's bar: back (asks to save when the dream has unsaved changes), the app's
 * title, and save. Its icons take iconColor, which the screen greys while a save runs or while
 * there is nothing to save.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamTopBar(
    modifier: Modifier,
    addEditDreamState: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    vibrator: Vibrator?,
    onNavigateToDreamJournalScreen: () -> Unit,
    iconColor: Color,
    onMainScreenEvent: (MainScreenEvent) -> Unit,
    keyboardController: SoftwareKeyboardController?
) {
    CenterAlignedTopAppBar(
        title = appTitleContent,
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = {
                    if (addEditDreamState.isDreamExitOff) {
                        onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                        onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(true))
                        onNavigateToDreamJournalScreen()
                    } else {
                        onAddEditDreamEvent(AddEditDreamEvent.OpenAlertDialog(vibrator))
                    }
                },
                enabled = !addEditDreamState.dreamIsSavingLoading
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = iconColor)
            }
        },
        actions = {
            if (addEditDreamState.dreamIsSavingLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp),
                    color = colorResource(R.color.white)
                )
            } else {
                IconButton(
                    onClick = {
                        keyboardController?.hide()
                        onAddEditDreamEvent(AddEditDreamEvent.TriggerVibration(vibrator))
                        onAddEditDreamEvent(
                            AddEditDreamEvent.SaveDream {
                                onMainScreenEvent(MainScreenEvent.SetDreamRecentlySaved(true))
                                onMainScreenEvent(MainScreenEvent.SetBottomBarVisibilityState(true))
                                onNavigateToDreamJournalScreen()
                            }
                        )
                    }
                ) {
                    Icon(Icons.Default.Save, contentDescription = "Save", tint = iconColor)
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colorResource(R.color.dark_blue).copy(alpha = 0.5f)
        )
    )
}
