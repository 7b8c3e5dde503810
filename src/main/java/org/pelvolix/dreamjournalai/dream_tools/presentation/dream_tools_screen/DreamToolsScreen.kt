/*
 * Shows the tools hub inside a transparent Scaffold, so whatever is drawn behind it stays visible.
 * The top bar is built from the main screen state, and the grid fills the body. DreamToolsGrid is
 * an extension on SharedTransitionScope, which is why it is called inside
 * with(sharedTransitionScope).
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.dream_tools_screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_tools.presentation.components.DreamToolsGrid
import org.pelvolix.dreamjournalai.dream_tools.presentation.components.DreamToolsScreenTopBar

/**
 * The tools hub: a two-column grid of the tool cards. onNavigate gets the tool's route and its
 * picture.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun DreamToolsScreen(
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedContentScope,
    onNavigate: (String, Int) -> Unit,
    mainScreenViewModelState: MainScreenViewModelState
) {
    Scaffold(
        topBar = { DreamToolsScreenTopBar(mainScreenViewModelState) },
        containerColor = Color.Transparent
    ) { paddingValues ->
        with(sharedTransitionScope) {
            // The Scaffold's padding comes first so the grid starts below the top bar, then comes
            // the bottom navigation padding, and fillMaxSize takes whatever space remains.
            DreamToolsGrid(
                animatedVisibilityScope = animatedVisibilityScope,
                onNavigate = onNavigate,
                modifier = Modifier
                    .padding(paddingValues)
                    .dynamicBottomNavigationPadding()
                    .fillMaxSize()
            )
        }
    }
}
