/*
 * Top bar of the statistics screen, laid out like the notification bar: centred title, a menu
 * button opening the main drawer, and an invisible button of equal width on the right.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// "Statistics" with the menu button that opens the main drawer.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamStatisticScreenTopBar(mainScreenViewModelState: MainScreenViewModelState) {
    // Bound to this composition; the click launches into it so the handler returns at once.
    val scope = rememberCoroutineScope()
    // The transparent container shows the screen's background behind the bar.
    CenterAlignedTopAppBar(
        title = dreamStatisticTopBarTitle,
        navigationIcon = {
            IconButton(
                onClick = { scope.launch { openMainDrawer(mainScreenViewModelState) } },
                content = dreamStatisticMenuIcon
            )
        },
        actions = dreamStatisticTransparentMenuButton,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
    )
}
