/*
 * Wraps one DreamToolItem in a Box that takes its minimum height from the shared columnSize and
 * writes its own measured height back, so the value only rises, up to the tallest card. The card's
 * picture is the shared element, and a click navigates with the route and icon.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import org.pelvolix.dreamjournalai.dream_tools.domain.DreamTools

/**
 * A grid cell. columnSize keeps the tallest card's height so every card of the grid is as tall;
 * the picture is the shared element of the tool's screen ("image/icon").
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun DreamToolsGridItem(
    tool: DreamTools,
    columnSize: MutableLongState,
    onNavigate: (String, Int) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedContentScope
) {
    // columnSize holds pixels from onSizeChanged, so density converts them: 300 px at density 2.0
    // gives 150 dp.
    val minHeight = with(LocalDensity.current) { columnSize.longValue.toInt().toDp() }
    // sharedElement and rememberSharedContentState are members of SharedTransitionScope, which is
    // why the code runs inside with.
    with(sharedTransitionScope) {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .heightIn(min = minHeight)
                .onSizeChanged {
                    // Cards of 280 px and 320 px leave 320. The shorter card is then laid out at
                    // 320, which no longer exceeds the stored value, so the updates stop.
                    if (it.height > columnSize.longValue) columnSize.longValue = it.height.toLong()
                }
        ) {
            DreamToolItem(
                title = tool.title,
                icon = tool.icon,
                description = tool.description,
                enabled = tool.enabled,
                modifier = Modifier.sharedElement(
                    state = rememberSharedContentState(key = "image/${tool.icon}"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = DreamToolsGridBoundsTransform
                ),
                onClick = { onNavigate("${tool.route}/${tool.icon}", tool.icon) }
            )
        }
    }
}
