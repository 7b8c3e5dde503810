/*
 * Builds the detail screens of the two tool cards from one private ToolDetailScreen that differs
 * only in the tool index and the event handler. Each gets a transparent Scaffold whose top bar and
 * body come as composable lambdas from DreamToolScreenTopBar and DreamToolScreenCardContent. The
 * mass interpretation card turns any event into navigation to the AnalyzeMultipleDreams route; the
 * dream world card ignores events.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.DreamToolScreenCardContent
import org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen.DreamToolScreenTopBar

// A tool's card screen: toolIndex 1 the mass interpretation, any other the dream world.
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ToolDetailScreen(
    toolIndex: Int,
    image: Int,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    padding: Dp,
    onBackPressed: () -> Unit,
    onEvent: (RandomToolEvent) -> Unit
) {
    // The cast expects the platform to return a Vibrator for VIBRATOR_SERVICE; the lookup runs
    // again on each composition.
    val vibrator = LocalContext.current.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // remember keeps the same bar lambda across recompositions and rebuilds it only when vibrator
    // or onBackPressed change.
    val topBar = remember(vibrator, onBackPressed) { DreamToolScreenTopBar(vibrator, onBackPressed, toolIndex) }
    // The card content lambda is built and then called with the Scaffold's paddingValues on each
    // composition; padding is the separate Dp the caller passes in.
    Scaffold(
        topBar = { topBar() },
        containerColor = Color.Transparent
    ) { paddingValues ->
        DreamToolScreenCardContent(
            padding, onEvent, image, sharedTransitionScope, animatedContentScope, toolIndex
        )(paddingValues)
    }
}

/**
 * The mass interpretation card; its button opens the tool (onScreenSelected with the tool's
 * route).
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun InterpretDreamsDetailScreen(
    image: Int,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    padding: Dp,
    onBackPressed: () -> Unit,
    onScreenSelected: (String) -> Unit
) {
    // The trailing lambda is onEvent. It ignores which RandomToolEvent arrived, so every event
    // navigates.
    ToolDetailScreen(1, image, sharedTransitionScope, animatedContentScope, padding, onBackPressed) {
        onScreenSelected(org.pelvolix.dreamjournalai.navigation.Screens.AnalyzeMultipleDreams.route)
    }
}

/**
 * The dream world card. Nothing draws dream worlds yet, so its button leads nowhere.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PaintDreamWorldDetailScreen(
    image: Int,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    padding: Dp,
    onBackPressed: () -> Unit,
    onScreenSelected: (String) -> Unit
) {
    ToolDetailScreen(2, image, sharedTransitionScope, animatedContentScope, padding, onBackPressed) {}
}
