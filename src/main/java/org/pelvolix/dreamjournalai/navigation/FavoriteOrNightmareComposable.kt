/*
 * Chooses between the favorites and nightmare screens for one navigation destination, with the
 * screen index fixed at construction. Unlike AddEditOrFullScreenComposable, it is a plain class
 * with a @Composable operator invoke, so it is called like a composable function from within
 * composition. Both branches follow the same path: get a view model from Koin, collect its state
 * flow with lifecycle awareness, and pass that state to the screen together with the shared
 * main-screen state, bottom padding and nav controller. Each screen's events go back to its own
 * view model.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function4
import org.pelvolix.dreamjournalai.dream_favorites.presentation.DreamFavoriteScreen
import org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel.DreamFavoriteScreenViewModel
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.DreamNightmareScreen
import org.pelvolix.dreamjournalai.dream_nightmares.presentation.viewmodel.DreamNightmareScreenViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds two composable methods that need to be passed to the nav graph
 *
 * 0 - DreamFavoriteScreen
 * 1 - DreamNightmareScreen
 */
class FavoriteOrNightmareComposable(
    val mainScreenViewModelState: MainScreenViewModelState,
    val bottomPaddingValue: Dp,
    val navController: NavHostController,
    val screen: Int,
){
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Only screen 0 selects the favorites screen; every other value, not just 1, shows the
        // nightmare screen.
        when(screen) {
            0 -> {
                // Each view model is requested only inside its own branch, so a favorites
                // destination never creates the nightmare view model, and a nightmare destination
                // never creates the favorites one.
                val dreamFavoriteScreenViewModel: DreamFavoriteScreenViewModel = koinViewModel()
                // The by delegate reads the current value on each access, so any change to the
                // flow recomposes this branch while the lifecycle is at least STARTED.
                val dreamFavoriteScreenState by dreamFavoriteScreenViewModel.dreamFavoriteScreenState.collectAsStateWithLifecycle()

                // Events go straight to the view model, and the resulting state returns through
                // dreamFavoriteScreenState on the next recomposition.
                DreamFavoriteScreen(
                    screenState = dreamFavoriteScreenState,
                    mainScreenViewModelState = mainScreenViewModelState,
                    bottomPaddingValue = bottomPaddingValue,
                    navController = navController,
                    onDreamFavoriteEvent = { event ->
                        dreamFavoriteScreenViewModel.onDreamFavoriteEvent(
                            event
                        )
                    },
                )
            }
            else -> {
                val dreamNightmareScreenViewModel: DreamNightmareScreenViewModel = koinViewModel()
                val dreamNightmareScreenState by dreamNightmareScreenViewModel.dreamNightmareScreenState.collectAsStateWithLifecycle()

                // mainScreenViewModelState and bottomPaddingValue are the values captured when
                // this object was built, and invoke never refreshes them.
                DreamNightmareScreen(
                    screenState = dreamNightmareScreenState,
                    mainScreenViewModelState = mainScreenViewModelState,
                    bottomPaddingValue = bottomPaddingValue,
                    navController = navController,
                    onDreamNightmareEvent = { event ->
                        dreamNightmareScreenViewModel.onDreamNightmareEvent(
                            event
                        )
                    },
                )
            }
        }
    }
}
