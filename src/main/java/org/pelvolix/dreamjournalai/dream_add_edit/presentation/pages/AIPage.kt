package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Tab 1 of the add/edit screen. Empty until the AI page's issue writes it; TabLayoutPageContent
 * already calls it with these arguments.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun AIPage(
    sharedTransitionScope: SharedTransitionScope,
    pages: ArrayList<String>,
    animatedVisibilityScope: AnimatedVisibilityScope,
    pagerState: PagerState,
    state: AddEditDreamState,
    onEvent: (AddEditDreamEvent) -> Unit,
    descriptionState: TextFieldState,
    onImageClick: (String) -> Unit
) {
}
