/*
 * Forwards every argument unchanged to AnimatedInfiniteLazyRow, so calling it with the arguments
 * captured from an earlier composition composes the same row again. It adds no state, defaults or
 * checks of its own. How items, visibleItemCount, selectorIndex, the colors and itemContent are
 * used is decided entirely by the callee.
 */
package com.selletra.animatedlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.selletra.animatedlist.model.AnimationProgress

/**
 * Composes [AnimatedInfiniteLazyRow] again with the arguments of an earlier composition.
 */
@Composable
fun <T> RecomposeAnimatedInfiniteLazyRow(
    modifier: Modifier,
    items: List<T>,
    initialFirstVisibleIndex: Int,
    visibleItemCount: Int,
    inactiveItemPercent: Int,
    spaceBetweenItems: Dp,
    selectorIndex: Int,
    itemScaleRange: Int,
    showPartialItem: Boolean,
    activeColor: Color,
    inactiveColor: Color,
    key: ((index: Int) -> Any)?,
    contentType: (index: Int) -> Any?,
    itemContent: @Composable LazyItemScope.(
        animationProgress: AnimationProgress,
        index: Int,
        item: T,
        size: Dp,
        lazyListState: LazyListState
    ) -> Unit
) {
    // Each parameter is passed by name to the parameter of the same name, so a parameter added to
    // the callee must be added both to this signature and to this call before it is forwarded.
    AnimatedInfiniteLazyRow(
        modifier = modifier,
        items = items,
        initialFirstVisibleIndex = initialFirstVisibleIndex,
        visibleItemCount = visibleItemCount,
        inactiveItemPercent = inactiveItemPercent,
        spaceBetweenItems = spaceBetweenItems,
        selectorIndex = selectorIndex,
        itemScaleRange = itemScaleRange,
        showPartialItem = showPartialItem,
        activeColor = activeColor,
        inactiveColor = inactiveColor,
        key = key,
        contentType = contentType,
        itemContent = itemContent
    )
}
