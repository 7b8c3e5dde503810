/*
 * Scrolls the pager to its second page when responseState.isLoading is true, and does nothing
 * otherwise.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.DreamAIExplanation

internal fun scrollWhenLoading(
    responseState: DreamAIExplanation,
    scope: CoroutineScope,
    pagerState: PagerState
) {
    if (responseState.isLoading) {
        // Launching lets this non-suspending function run the suspending animation.
        scope.launch {
            animateToPageOne(pagerState)
        }
    }
}
