// The com.selletra.animatedlist library is not served; its missing members are written here from
// their callers (the first commit holds its other part).
package com.selletra.animatedlist

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selletra.animatedlist.model.AnimationProgress
import kotlin.math.abs

// The endless row repeats the items this many times on each side of its start.
private const val ROUNDS = 1000

/**
 * A row that scrolls without end through items, visibleItemCount at a time (half of one more at
 * the edges with showPartialItem). The slot at selectorIndex (-1: the middle one) is the active
 * one; items grow from inactiveItemPercent of the full size to the full size, and from
 * inactiveColor to activeColor, as they come within itemScaleRange slots of it. key and
 * contentType get the item's position in the endless row; itemContent gets the progress, the
 * index into items, the item, its size and the list state.
 */
@Composable
fun <T> AnimatedInfiniteLazyRow(
    modifier: Modifier = Modifier,
    items: List<T>,
    initialFirstVisibleIndex: Int = 0,
    visibleItemCount: Int = 5,
    inactiveItemPercent: Int = 80,
    spaceBetweenItems: Dp = 8.dp,
    selectorIndex: Int = -1,
    itemScaleRange: Int = 1,
    showPartialItem: Boolean = false,
    activeColor: Color = Color.White,
    inactiveColor: Color = Color.Gray,
    key: ((index: Int) -> Any)? = null,
    contentType: (index: Int) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(
        animationProgress: AnimationProgress,
        index: Int,
        item: T,
        size: Dp,
        lazyListState: LazyListState
    ) -> Unit
) {
    if (items.isEmpty()) return
    val startIndex = ROUNDS * items.size + initialFirstVisibleIndex.coerceIn(items.indices)
    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
    val selectorSlot = if (selectorIndex in 0 until visibleItemCount) selectorIndex else visibleItemCount / 2

    BoxWithConstraints(modifier = modifier) {
        val slots = if (showPartialItem) visibleItemCount + 1 else visibleItemCount
        val itemSize = (maxWidth - spaceBetweenItems * (slots - 1)) / slots
        val itemPx = with(LocalDensity.current) { (itemSize + spaceBetweenItems).toPx() }
        // The selector's position in items from the row's start, counting the scrolled part.
        val selectorPosition by remember(lazyListState, itemPx, selectorSlot, showPartialItem) {
            derivedStateOf {
                lazyListState.firstVisibleItemIndex + lazyListState.firstVisibleItemScrollOffset / itemPx -
                    (if (showPartialItem) 0.5f else 0f) + selectorSlot
            }
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(spaceBetweenItems),
            verticalAlignment = Alignment.CenterVertically
        ) {
            items(
                count = items.size * (2 * ROUNDS + 1),
                key = key,
                contentType = contentType
            ) { position ->
                val index = position % items.size
                val distance = abs(position - selectorPosition)
                val fraction = (1f - distance / itemScaleRange.coerceAtLeast(1)).coerceIn(0f, 1f)
                val inactive = inactiveItemPercent / 100f
                val scale = inactive + (1f - inactive) * fraction
                itemContent(
                    AnimationProgress(fraction, scale, lerp(inactiveColor, activeColor, fraction)),
                    index,
                    items[index],
                    itemSize * scale,
                    lazyListState
                )
            }
        }
    }
}
