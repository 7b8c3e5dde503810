/*
 * Top bar of the notification screen: a centred white title, a menu button that opens the main
 * drawer through MainScreenViewModelState, and an invisible action button of the same width so the
 * title sits at the bar's true centre, all on a transparent container.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// "Notifications" with the menu button that opens the main drawer.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamNotificationTopBar(mainScreenViewModelState: MainScreenViewModelState) {
    // Tied to this composition, so a drawer opening still running is cancelled if the bar leaves
    // it.
    val scope = rememberCoroutineScope()
    CenterAlignedTopAppBar(
        title = notificationsTitle,
        navigationIcon = {
            IconButton(
                onClick = { scope.launch { openMainDrawer(mainScreenViewModelState) } },
                content = menuIcon
            )
        },
        actions = transparentMenuButton,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
