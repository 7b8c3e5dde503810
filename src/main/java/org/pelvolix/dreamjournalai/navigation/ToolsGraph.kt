/*
 * Builds the dream tools' navigation. DreamToolsGraph wraps a NavHost in a SharedTransitionLayout
 * whose content comes from toolsSharedTransitionContent. That content starts at
 * Screens.Tools.route and fills the graph through toolsGraph. The hub and the card screens share
 * one SharedTransitionScope, so elements can animate between them. Moves between tools go through
 * the tools NavController, while a dream to open leaves through onNavigate, which DreamToolsGraph
 * forwards to onClick for the main graph.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_tools.domain.DreamTools
import org.pelvolix.dreamjournalai.dream_tools.presentation.dream_tools_screen.DreamToolsScreen

/**
 * The tools destination of the main graph: its own NavHost, starting at the tools hub.
 * onClick navigates the main graph (to open a dream).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun DreamToolsGraph(
    navController: NavHostController?,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPadding: Dp,
    onClick: (Any) -> Unit,
    onEvent: (MainScreenEvent) -> Unit
) {
    // With no controller given, one is remembered here; it survives recomposition and belongs to
    // this composable.
    val toolsNavController = navController ?: rememberNavController()
    // The content lambda is created again on each recomposition of DreamToolsGraph, with the
    // current arguments.
    SharedTransitionLayout(
        content = toolsSharedTransitionContent(
            navController = toolsNavController,
            mainScreenViewModelState = mainScreenViewModelState,
            bottomPaddingValue = bottomPadding,
            onMainEvent = onEvent,
            onNavigate = { onClick(it) }
        )
    )
}

/**
 * The tools graph: the hub, each tool's card screen ("route/{image}") and the mass
 * interpretation tool.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun NavGraphBuilder.toolsGraph(
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPaddingValue: Dp,
    onMainEvent: (MainScreenEvent) -> Unit,
    onNavigate: (String) -> Unit
) {
    // One argument list shared by the three card routes, each ending in an Int image segment:
    // <route>/3 gives image 3.
    val imageArgument = listOf(navArgument("image") { type = NavType.IntType })
    // dreamToolsScreenContent runs once per graph build; its onNavigate ignores the second
    // argument and navigates the tools controller.
    composable(
        route = Screens.Tools.route,
        content = dreamToolsScreenContent(mainScreenViewModelState, sharedTransitionScope, navController)
    )
    composable(
        route = "${DreamTools.AnalyzeDreams.route}/{image}",
        arguments = imageArgument
    ) { entry ->
        val content = remember(navController) {
            // The picked dream arrives as Any and is cast to Dream, so any other type throws
            // ClassCastException.
            ScreenGraphComposable(sharedTransitionScope, bottomPaddingValue, onMainEvent, navController, 2) { dream ->
                dream as Dream
                // Builds the main graph's editor route, so a dream with id a1 and backgroundImage
                // 4 gives add_edit_dream_screen?dreamId=a1&dreamImageBackground=4.
                onNavigate(
                    Screens.AddEditDreamScreen.route +
                        "?dreamId=${dream.id}&dreamImageBackground=${dream.backgroundImage}"
                )
            }
        }
        // The remembered instance is keyed on navController only, so onNavigate and the padding
        // captured first stay until the controller changes.
        content(this, entry)
    }
    // Only the content property of a new DreamToolsGraphDetailLambda is handed over; this route
    // passes 0 as the last argument.
    composable(
        route = "${DreamTools.AnalyzeMultipleDreamsDetails.route}/{image}",
        arguments = imageArgument,
        content = DreamToolsGraphDetailLambda(sharedTransitionScope, bottomPaddingValue, navController, 0).content
    )
    // Same lambda class as the route above, with 1 as the last argument.
    composable(
        route = "${DreamTools.PaintDreamWorldDetails.route}/{image}",
        arguments = imageArgument,
        content = DreamToolsGraphDetailLambda(sharedTransitionScope, bottomPaddingValue, navController, 1).content
    )
    // Created once per graph build, not remembered, and shared by every composition of the
    // interpretation destination.
    val interpretContent = ScreenGraphInterpretLambda(
        bottomPaddingValue,
        onMainEvent,
        navController,
        onNavigate
    )
    // Uses the plain route, so no image argument is passed.
    composable(route = Screens.AnalyzeMultipleDreams.route) { entry ->
        interpretContent(this, entry)
    }
}

// Content of the shared transition layout hosting the tools navigation graph.
@OptIn(ExperimentalSharedTransitionApi::class)
fun toolsSharedTransitionContent(
    navController: NavHostController,
    mainScreenViewModelState: MainScreenViewModelState,
    bottomPaddingValue: Dp,
    onMainEvent: (MainScreenEvent) -> Unit,
    onNavigate: (String) -> Unit
): @Composable SharedTransitionScope.() -> Unit = {
    val sharedTransitionScope = this
    NavHost(
        navController = navController,
        startDestination = Screens.Tools.route,
        builder = {
            toolsGraph(
                sharedTransitionScope = sharedTransitionScope,
                navController = navController,
                mainScreenViewModelState = mainScreenViewModelState,
                bottomPaddingValue = bottomPaddingValue,
                onMainEvent = onMainEvent,
                onNavigate = onNavigate
            )
        }
    )
}

// Destination content for the tools screen.
@OptIn(ExperimentalSharedTransitionApi::class)
internal fun dreamToolsScreenContent(
    mainScreenViewModelState: MainScreenViewModelState,
    sharedTransitionScope: SharedTransitionScope,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DreamToolsScreen(
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = this,
        onNavigate = { route, _ -> navController.navigate(route) },
        mainScreenViewModelState = mainScreenViewModelState
    )
}

