/*
 * Declares the app's two navigation graphs. MainGraph is the top NavHost with a welcome and a main
 * destination. mainGraph is a NavGraphBuilder extension that registers the main screen's pages in
 * whichever NavHost calls it. Each destination builds its content from the caller's state,
 * callbacks and navController, then calls it with the AnimatedContentScope and the back stack
 * entry. Some of that content is wrapped in remember and is rebuilt only when its keys change; the
 * rest is created on every composition.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

/**
 * The app's top graph: the welcome screen, where every start begins, and the main screen.
 */
@Composable
fun MainGraph(navController: NavHostController, onDataLoaded: () -> Unit) {
    // Every launch of this NavHost opens welcome_screen; the main screen is shown after navigating
    // to main_screen.
    NavHost(navController = navController, startDestination = "welcome_screen") {
        // The content is remembered on navController alone, so the instance built first keeps its
        // onDataLoaded until the controller changes.
        composable("welcome_screen") { entry ->
            val content = remember(navController) { MainGraphComposable(navController, onDataLoaded, 0) }
            content(this, entry)
        }
        // Same class as the welcome destination, built with 1 instead of 0.
        composable("main_screen") { entry ->
            val content = remember(navController) { MainGraphComposable(navController, onDataLoaded, 1) }
            content(this, entry)
        }
    }
}

/**
 * The main screen's pages. Each feature adds its own destination here as it comes in.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun NavGraphBuilder.mainGraph(
    bottomPaddingValue: Dp,
    mainScreenViewModelState: MainScreenViewModelState,
    onMainEvent: (MainScreenEvent) -> Unit,
    navController: NavHostController,
    sharedTransitionScope: SharedTransitionScope,
    onNavigateToOnboardingScreen: () -> Unit,
) {
    composable(Screens.DreamJournalScreen.route) {
        // Built anew on every recomposition, unlike the remembered Favorites and Nightmares
        // content.
        ScreenGraphComposable(mainScreenViewModelState, bottomPaddingValue, onMainEvent, navController, 0)(this, it)
    }
    composable(Screens.Favorites.route) {
        // Keyed on all three inputs, so a new state, padding or controller builds a new
        // FavoriteOrNightmareComposable.
        val content = remember(mainScreenViewModelState, bottomPaddingValue, navController) {
            FavoriteOrNightmareComposable(mainScreenViewModelState, bottomPaddingValue, navController, 0)
        }
        content(this, it)
    }
    composable(Screens.Nightmares.route) {
        val content = remember(mainScreenViewModelState, bottomPaddingValue, navController) {
            // Nightmares differs from Favorites only by passing 1 instead of 0.
            FavoriteOrNightmareComposable(mainScreenViewModelState, bottomPaddingValue, navController, 1)
        }
        content(this, it)
    }
    // accountSettingsScreenContent runs once while the graph is built, so its lambda keeps the
    // values passed at that moment.
    composable(
        route = Screens.AccountSettings.route,
        content = accountSettingsScreenContent(mainScreenViewModelState, onNavigateToOnboardingScreen, navController)
    )
    composable(Screens.StoreScreen.route) {
        // The callback's argument is cast back to MainScreenEvent; any other type throws
        // ClassCastException.
        ScreenGraphLambda(bottomPaddingValue, { onMainEvent(it as MainScreenEvent) }, navController)(this, it)
    }
    composable(Screens.Statistics.route) {
        ScreenGraphSecondaryComposable(mainScreenViewModelState, bottomPaddingValue, 0)(this, it)
    }
    composable(Screens.NotificationSettings.route) {
        ScreenGraphSecondaryComposable(mainScreenViewModelState, bottomPaddingValue, 1)(this, it)
    }
    // A new dream (no dreamId) or the journal's dream, with the background it shows.
    composable(
        route = Screens.AddEditDreamScreen.route + "?dreamId={dreamId}&dreamImageBackground={dreamImageBackground}",
        arguments = listOf(
            navArgument("dreamId") { type = NavType.StringType; defaultValue = "" },
            navArgument("dreamImageBackground") { type = NavType.IntType; defaultValue = -1 }
        )
    ) { entry ->
        val content = remember(navController) {
            // A bare add_edit_dream_screen route takes both defaults, while
            // ?dreamId=x&dreamImageBackground=3 gives x and 3.
            AddEditOrFullScreenComposable(sharedTransitionScope, onMainEvent, navController, 0)
        }
        content(this, entry, currentComposer, 0)
    }
    // imageID has no default, so the route needs its path segment, as in full_screen_image/abc.
    composable(
        route = "full_screen_image/{imageID}",
        arguments = listOf(navArgument("imageID") { type = NavType.StringType })
    ) { entry ->
        val content = remember(navController) {
            // Same class as the editor with 1 as its last argument; both are remembered on
            // navController only.
            AddEditOrFullScreenComposable(sharedTransitionScope, onMainEvent, navController, 1)
        }
        content(this, entry, currentComposer, 0)
    }
    // The tools have their own graph, and open a dream through this one.
    composable(Screens.DreamToolGraphScreen.route) {
        // This call orders the arguments differently from the journal destination's, with
        // navController before onMainEvent.
        ScreenGraphComposable(mainScreenViewModelState, bottomPaddingValue, navController, onMainEvent)(this, it)
    }
    composable(Screens.Symbol.route) {
        ScreenGraphDictionaryLambda(mainScreenViewModelState, bottomPaddingValue, onMainEvent)(this, it)
    }
}
