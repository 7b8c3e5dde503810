/*
 * Assembles a center-aligned top bar from shared parts: the title, the menu button that opens the
 * main drawer in a coroutine, and an invisible action button that balances it on the right.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// "Nightmares" with the menu button that opens the main drawer, in the favourites bar's colours.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamNightmareScreenTopBar(mainScreenViewModelState: MainScreenViewModelState) {
    // The scope belongs to this composition, so a drawer open that is still running is cancelled
    // if the bar leaves.
    val scope = rememberCoroutineScope()
    // The title and menu icon set their own white colours, so the black content colours below do
    // not show on them.
    CenterAlignedTopAppBar(
        title = nightmaresTitle,
        modifier = Modifier.dynamicBottomNavigationPadding(),
        navigationIcon = {
            IconButton(onClick = { scope.launch { openMainDrawer(mainScreenViewModelState) } }) {
                menuIcon()
            }
        },
        actions = transparentMenuButton,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = colorResource(R.color.dark_blue).copy(alpha = 0.5f),
            titleContentColor = Color.Black,
            navigationIconContentColor = Color.Black,
            actionIconContentColor = Color.Black
        )
    )
}
