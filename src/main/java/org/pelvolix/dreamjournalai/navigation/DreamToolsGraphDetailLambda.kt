/*
 * Supplies the composable body for a dream tools detail destination, picking the detail screen
 * from the constructor's screen number when the destination is composed. The entry's "image"
 * argument is read at that point, and every back and screen-selection callback goes to the one
 * NavHostController, so the detail screens can navigate without holding the controller. The
 * AnimatedContentScope receiver and the SharedTransitionScope are passed on together, which lets
 * the detail screen join shared-element transitions with the screen it came from.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.pelvolix.dreamjournalai.dream_tools.presentation.InterpretDreamsDetailScreen
import org.pelvolix.dreamjournalai.dream_tools.presentation.PaintDreamWorldDetailScreen

/**
 * All four constructor values are captured once, and every composition of content reuses them, so
 * a new padding or controller needs a new instance.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
class DreamToolsGraphDetailLambda(private val sharedTransitionScope: SharedTransitionScope, private val bottomPaddingValue: Dp, private val navController: NavHostController, private val screen: Int) {

    // 0: interpretation detail and 1: painting detail, both for the "image" argument; otherwise painting detail of image 0
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backstackEntry ->
        when (screen) {
            0 -> {
                // Bundle.getInt gives 0 for a missing key, so -1 appears only when the entry has
                // no arguments bundle at all.
                val image = backstackEntry.arguments?.getInt("image") ?: -1
                InterpretDreamsDetailScreen(
                    image = image,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = this,
                    padding = bottomPaddingValue,
                    onBackPressed = { navController.navigateUp() },
                    onScreenSelected = {
                        navController.navigate(it)
                    }
                )
            }
            // This branch reads the image argument the same way as branch 0; only the screen that
            // is drawn differs.
            1 -> {
                val image = backstackEntry.arguments?.getInt("image") ?: -1
                PaintDreamWorldDetailScreen(
                    image = image,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = this,
                    padding = bottomPaddingValue,
                    onBackPressed = { navController.navigateUp() },
                    onScreenSelected = {
                        navController.navigate(it)
                    }
                )
            }
            else -> {
                // This fallback ignores the entry's arguments and always draws image 0, for
                // example when screen is 2.
                PaintDreamWorldDetailScreen(
                    image = 0,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedContentScope = this,
                    padding = bottomPaddingValue,
                    onBackPressed = { navController.navigateUp() },
                    onScreenSelected = {
                        navController.navigate(it)
                    }
                )
            }
        }
    }
}
