/*
 * Suspends while the pager animates to index 1, its second page.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPageOne(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
