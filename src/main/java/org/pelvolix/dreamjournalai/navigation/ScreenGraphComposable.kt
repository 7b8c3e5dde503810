/*
 * Renders the body of one navigation destination from inside an animated navigation scope, using
 * the screen number fixed at construction to choose what to show. The journal list branch and the
 * random dream branch each get a view model from Koin, collect its state flows with lifecycle
 * awareness and pass remembered callbacks into their screen. The tools branch hands rendering to
 * DreamToolsGraph. Navigation clicks become ScreenGraphNavigationLambda or NavigateUpAction
 * objects remembered per controller. The state argument has no fixed type and is cast in each
 * branch, so the constructor used must match the screen number.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.DreamJournalListScreen
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreenViewModel
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.RandomDreamToolScreen
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent
import org.koin.compose.viewmodel.koinViewModel

// For the random dream screen, mainScreenViewModelState carries the SharedTransitionScope instead,
// navController is the tools graph's and onNavigate opens the picked dream in the main graph.
internal class ScreenGraphComposable(private val mainScreenViewModelState: Any, private val bottomPaddingValue: Dp, private val onMainEvent: (MainScreenEvent) -> Unit, private val navController: NavHostController, private val screen: Int, private val onNavigate: (Any) -> Unit = {}) {

    /**
     * Always picks screen 1, the dream tools graph; the controller comes before the event callback
     * here, unlike the primary constructor.
     */
    internal constructor(state: MainScreenViewModelState, bottomPaddingValue: Dp, navController: NavHostController, onMainEvent: (MainScreenEvent) -> Unit) : this(
        state,
        bottomPaddingValue,
        onMainEvent,
        navController, 1
    )

    // The random dream branch passes animatedContentScope on as its animated visibility scope and
    // reads its image argument from the back stack entry it.
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    operator fun invoke(
            animatedContentScope: AnimatedContentScope,
            it: NavBackStackEntry
        ) {
            // screen is 0 for the journal list, 1 for the tools graph and any other value for the
            // random dream screen. The cast of mainScreenViewModelState must match the branch, or
            // it throws ClassCastException.
            when (screen) {
                0 -> {
                    // koinViewModel resolves through the local ViewModelStoreOwner, so every
                    // recomposition of this destination gets back the same instance.
                    val viewModel = koinViewModel<DreamJournalListViewModel>()
                    // Reading .value during composition subscribes this branch to both flows, so
                    // each new emission recomposes it; collection pauses while the lifecycle is
                    // below STARTED.
                    val searchState = viewModel.searchTextFieldState.collectAsStateWithLifecycle().value
                    val state = viewModel.dreamJournalListState.collectAsStateWithLifecycle().value
                    // Keyed on onMainEvent, so the screen gets the same wrapper instance across
                    // recompositions until the callback itself changes.
                    val onEvent = remember(onMainEvent) {
                        { event: MainScreenEvent -> onMainEvent(event) }
                    }
                    // This forwards every DreamListEvent to the view model, not only camera
                    // clicks.
                    val onCameraClick = remember(viewModel) {
                        { event: DreamListEvent -> viewModel.onEvent(event) }
                    }
                    // Action 0 pops the current entry before navigating to the dream route, so
                    // going back from the dream skips the entry that opened it.
                    val onClick = remember(navController) { ScreenGraphNavigationLambda(navController, 0) }
                    DreamJournalListScreen(
                        mainScreenViewModelState = mainScreenViewModelState as MainScreenViewModelState,
                        searchTextFieldState = searchState,
                        state = state,
                        bottomPadding = bottomPaddingValue,
                        onMainEvent = onEvent,
                        onDreamListEvent = onCameraClick,
                        onNavigateToDream = onClick
                    )
                }

                1 -> {
                    // Action 5 pops back to the DREAM_TOOLS route without removing it before
                    // navigating, so repeated tool openings do not pile up above the tools screen.
                    val onClick = remember(navController) {
                        ScreenGraphNavigationLambda(
                            navController,
                            5
                        )
                    }
                    DreamToolsGraph(
                        null,
                        mainScreenViewModelState = mainScreenViewModelState as MainScreenViewModelState,
                        bottomPadding = bottomPaddingValue,
                        onClick = onClick,
                        onEvent = onMainEvent
                    )
                }

                else -> {
                    // The view model is resolved only in this branch, so the journal list and
                    // random dream models are never both created for one destination.
                    val viewModel = koinViewModel<RandomDreamToolScreenViewModel>()
                    val state = viewModel.randomDreamToolScreenState.collectAsStateWithLifecycle()
                    // If the entry has no arguments the result is -1; if arguments exist but lack
                    // the key, getInt returns 0 instead.
                    val resId = it.arguments?.getInt("image") ?: -1
                    val onPricingClick = remember(viewModel) {
                        { event: RandomToolEvent -> viewModel.onEvent(event) }
                    }
                    val onEvent = remember(onMainEvent) {
                        { event: MainScreenEvent -> onMainEvent(event) }
                    }
                    // Built with the tools graph's controller and the value 1, and remembered per
                    // controller like the other click callbacks.
                    val onClick = remember(navController) { NavigateUpAction(navController, 1) }
                    (mainScreenViewModelState as SharedTransitionScope).RandomDreamToolScreen(
                        state = state.value,
                        imageId = resId,
                        animatedVisibilityScope = animatedContentScope,
                        bottomPadding = bottomPaddingValue,
                        onEvent = onPricingClick,
                        navigateTo = onNavigate,
                        navigateUp = onClick
                    )
                }
            }
        }
}
