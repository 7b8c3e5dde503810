/*
 * Supplies the content of one navigation destination as an object that implements Function4 over
 * the animated scope, the back stack entry, a Composer and change flags, so it can be handed where
 * that destination lambda is expected. The constructor fixes which screen is shown, along with the
 * shared transition scope, the main-screen event sink and the nav controller. Each invoke builds a
 * composable lambda that picks the screen by index, reads route arguments from the back stack
 * entry, and then runs that lambda on the composer it was given.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.functions.Function4
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.AddEditDreamScreen
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamViewModel
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenImageScreen
import org.pelvolix.dreamjournalai.dream_fullscreen.FullScreenViewModel
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds two composable methods that need to be passed to the nav graph
 *
 * 0 - AddEditDreamScreen
 * 1 - FullScreenImageScreen
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class AddEditOrFullScreenComposable(
    val sharedTransitionScope: SharedTransitionScope,
    val onMainEvent: (MainScreenEvent) -> Unit,
    val navController: NavHostController,
    val screen: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Implements the navigation content lambda by hand: the screen is composed on composer, with
     * changed, the change flags.
     */
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The branch body sits in a @Composable lambda so that koinViewModel and state collection
        // run in a composable context, even though invoke itself is not marked @Composable.
        val content: @Composable () -> Unit = {
        // Only screen 0 selects the add/edit screen; 1 and any other value show the full-screen
        // image screen.
        when (screen) {
            0 -> {
                // The view model is requested only inside its branch, so the image destination
                // never creates an add/edit view model.
                val addEditDreamViewModel: AddEditDreamViewModel = koinViewModel()
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED, and the screen keeps the last value it received until collection
                // resumes.
                val addEditDreamState by addEditDreamViewModel.addEditDreamState.collectAsStateWithLifecycle()


                val titleTextFieldState by addEditDreamViewModel.titleTextFieldState.collectAsStateWithLifecycle()
                val contentTextFieldState by addEditDreamViewModel.contentTextFieldState.collectAsStateWithLifecycle()

                // Bundle.getInt gives 0 when the key is missing, so -1 appears only when the entry
                // has no arguments bundle at all.
                val dreamImageBackground = backStackEntry.arguments?.getInt("dreamImageBackground") ?: -1
                // with(sharedTransitionScope) makes AddEditDreamScreen, a SharedTransitionScope
                // extension, callable here.
                with(sharedTransitionScope) { AddEditDreamScreen(
                    notificationDreamBackgroundImage = dreamImageBackground,
                    dreamTitleState = titleTextFieldState,
                    dreamContentState = contentTextFieldState,
                    addEditDreamState = addEditDreamState,
                    animateVisibilityScope = animatedContentScope,
                    onMainScreenEvent = { mainEvents -> onMainEvent(mainEvents) },
                    onAddEditDreamEvent = { event -> addEditDreamViewModel.onEvent(event) },
                    onNavigateToDreamJournalScreen = { ScreenGraphNavigationLambda(navController, 0)(Screens.DreamJournalScreen.route) },
                    onImageClick = ScreenGraphNavigationLambda(navController, 6),
                ) }
            }
            else -> {
                val fullScreenViewModel: FullScreenViewModel = koinViewModel()
                // Extract the image ID
                val imageId = backStackEntry.arguments?.getString("imageID") ?: ""
                // URL-encode the image ID
                val encodedImageId =
                    URLEncoder.encode(imageId, StandardCharsets.UTF_8.toString())

                // Because the id is encoded first, a raw id such as "a/b c" reaches the screen as
                // "a%2Fb+c".
                FullScreenImageScreen(
                    sharedTransitionScope = sharedTransitionScope,
                    imageID = encodedImageId,
                    animatedContentScope = animatedContentScope,
                    onFullScreenEvent = { event -> fullScreenViewModel.onFullScreenEvent(event) },
                    onMainEvent = { mainEvents -> onMainEvent(mainEvents) },
                    onBackArrowPressed = { navController.popBackStack() },
                )
            }
        }
        }
        // The cast lets this plain function call the composable lambda with the composer and
        // change flags it received, and the suppressions silence the cast warnings.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
