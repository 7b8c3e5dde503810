/*
 * Brings the user back to the pager's first page, then shows a short snackbar with a Dismiss
 * action asking for one more dream.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

suspend fun selectOneMoreDream(pagerState: PagerState, snackBarHostState: SnackbarHostState) {
    pagerState.animateScrollToPage(0)
    // Both calls suspend in order, so the snackbar appears only after the scroll animation has
    // finished.
    snackBarHostState.showSnackbar(
        message = "Please select one more dream",
        duration = SnackbarDuration.Short,
        actionLabel = "Dismiss"
    )
}
