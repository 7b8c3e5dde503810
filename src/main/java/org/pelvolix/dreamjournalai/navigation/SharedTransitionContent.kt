package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

// Content of the shared transition layout hosting the main navigation graph.
@OptIn(ExperimentalSharedTransitionApi::class)
fun sharedTransitionContent(
    navController: NavHostController,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPaddingValue: Dp,
    onMainEvent: (MainScreenEvent) -> Unit,
    onNavigateToOnboardingScreen: () -> Unit
): @Composable SharedTransitionScope.() -> Unit = {
    val sharedTransitionScope = this
    NavHost(
        navController = navController,
        startDestination = Screens.DreamJournalScreen.route,
        modifier = Modifier.fillMaxSize(),
        builder = {
            mainGraph(
                bottomPaddingValue = bottomPaddingValue,
                mainScreenViewModelState = mainScreenViewModelState,
                onMainEvent = onMainEvent,
                navController = navController,
                sharedTransitionScope = sharedTransitionScope,
                onNavigateToOnboardingScreen = onNavigateToOnboardingScreen
            )
        }
    )
}
