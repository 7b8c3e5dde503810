/*
 * Animates the pager to the given page, suspending until the scroll settles.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.pager.PagerState

suspend fun aiPageScrollToPage(
    pagerState: PagerState,
    index: Int
) {
    pagerState.animateScrollToPage(index)
}
