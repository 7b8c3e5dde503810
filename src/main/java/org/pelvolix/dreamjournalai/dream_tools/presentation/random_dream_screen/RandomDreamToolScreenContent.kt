package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent

/**
 * Displays the [RandomDreamToolScreen] composable with the captured arguments.
 *
 * @param sharedTransitionScope The scope the screen is composed in.
 * @param state The state of the random dream screen.
 * @param imageId The drawable resource of the tool image.
 * @param animatedVisibilityScope The scope used for the shared element transition.
 * @param bottomPadding The padding below the screen content.
 * @param onEvent The function to call when an event is triggered.
 * @param navigateTo The function to navigate to another screen.
 * @param navigateUp The function to navigate up.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class RandomDreamToolScreenContent(
    private val sharedTransitionScope: SharedTransitionScope,
    private val state: RandomDreamToolScreenState,
    private val imageId: Int,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val bottomPadding: Dp,
    private val onEvent: (RandomToolEvent) -> Unit,
    private val navigateTo: (Any) -> Unit,
    private val navigateUp: () -> Unit
) {
    /**
     * Invokes RandomDreamToolScreen composable with the provided parameters.
     *
     * This function passes all the parameters to the RandomDreamToolScreen function and
     * returns nothing.
     */
    @Composable
    operator fun invoke() {
        // Makes sharedTransitionScope the implicit receiver for the call below, because the
        // sharedElement modifier on this screen's images only resolves inside a
        // SharedTransitionScope.
        with(sharedTransitionScope) {
            // Arguments are passed by position, so their order must follow the parameter list of
            // RandomDreamToolScreen.
            RandomDreamToolScreen(
                state,
                imageId,
                animatedVisibilityScope,
                bottomPadding,
                onEvent,
                navigateTo,
                navigateUp
            )
        }
    }
}
