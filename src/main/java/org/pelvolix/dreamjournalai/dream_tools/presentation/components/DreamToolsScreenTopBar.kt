/*
 * Builds two centered top bars with transparent backgrounds for the dream tools screens. The first
 * has a menu button that passes the main screen's view model state to openDrawerMain. The second
 * is for a single tool: it shows the given screen name and has a back button that passes the
 * vibrator and the navigate-up callback to vibrateAndNavigateUp. Both bars put an invisible menu
 * button in the actions slot.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// The tools screen's top bar: "Tools", with the menu button that opens the main drawer.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamToolsScreenTopBar(mainScreenViewModelState: MainScreenViewModelState) {
    // The scope is tied to this composable, so a coroutine started by a click is cancelled if the
    // bar leaves composition.
    val scope = rememberCoroutineScope()
    // The transparent container lets whatever lies behind the bar show through.
    CenterAlignedTopAppBar(
        title = DreamToolsScreenTopBarSingletons.title,
        navigationIcon = {
            IconButton(
                onClick = { scope.launch { openDrawerMain(mainScreenViewModelState) } },
                content = DreamToolsScreenTopBarSingletons.menuIcon
            )
        },
        actions = DreamToolsScreenTopBarSingletons.transparentMenuButton,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}

// The top bar of a tool's screen: its name, with a button that vibrates and goes back.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamToolScreenWithNavigateUpTopBar(
    screenName: String,
    vibrator: android.os.Vibrator,
    enabled: Boolean = true,
    navigateUp: () -> Unit
) {
    // The enabled flag affects only the back button: when it is false, taps neither vibrate nor
    // call navigateUp. The title colour is read from resources on each composition.
    CenterAlignedTopAppBar(
        title = {
            androidx.compose.material3.Text(
                text = screenName,
                color = androidx.compose.ui.res.colorResource(id = org.pelvolix.dreamjournalai.R.color.white)
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { vibrateAndNavigateUp(vibrator, navigateUp) },
                enabled = enabled,
                content = DreamToolScreenWithNavigateUpTopBarSingletons.backIcon
            )
        },
        actions = DreamToolScreenWithNavigateUpTopBarSingletons.transparentMenuButton,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
