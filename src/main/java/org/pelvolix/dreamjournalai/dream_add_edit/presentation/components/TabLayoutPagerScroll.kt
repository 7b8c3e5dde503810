/*
 * Moves the outer pager to page 1, then the second pager to the requested index.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.pager.PagerState

suspend fun scrollPagers(
    pagerState: PagerState,
    pagerSubState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(1)
    pagerSubState.animateScrollToPage(index)
}
