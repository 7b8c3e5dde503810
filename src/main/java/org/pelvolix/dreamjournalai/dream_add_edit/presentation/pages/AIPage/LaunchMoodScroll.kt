/*
 * Starts an animated scroll to pager page 5 while the mood state is loading, using the caller's
 * coroutine scope.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.DreamMoodAIAnalyser

internal fun launchMoodScroll(
    scope: CoroutineScope, moodState: DreamMoodAIAnalyser, pagerState: PagerState) {
    if (moodState.isLoading){
        // A coroutine is launched because animateScrollToPage suspends; if not loading, the pager
        // stays put.
        scope.launch {
            pagerState.animateScrollToPage(5)
        }
    }
}
