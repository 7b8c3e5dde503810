package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import android.content.Context
import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent

/**
 * The random dream tool: its card, whose button picks one of the user's dreams at random and
 * opens it through navigateTo.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.RandomDreamToolScreen(
    state: RandomDreamToolScreenState,
    imageId: Int,
    animatedVisibilityScope: AnimatedVisibilityScope,
    bottomPadding: Dp,
    onEvent: (RandomToolEvent) -> Unit,
    navigateTo: (Any) -> Unit,
    navigateUp: () -> Unit
) {
    val vibrator = LocalContext.current.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // The dreams are asked for first, which also forgets a dream picked on an earlier visit.
    LaunchedEffect(Unit, block = remember(onEvent) { RandomDreamToolScreenGetDreams(onEvent) })
    LaunchedEffect(state.randomDream, RandomDreamToolScreenNavigation(state, navigateTo))
    val topBar = remember(vibrator, navigateUp) { DreamToolScreenTopBar(vibrator, navigateUp, 0) }
    Scaffold(
        topBar = { topBar() },
        containerColor = Color.Transparent
    ) { paddingValues ->
        DreamToolScreenCardContent(
            bottomPadding, onEvent, imageId, this, animatedVisibilityScope, 0
        )(paddingValues)
    }
}
