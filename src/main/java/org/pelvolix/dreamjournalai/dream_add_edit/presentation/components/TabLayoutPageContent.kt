/*
 * Renders one page of the add/edit dream pager, picking the page composable by index and handing
 * it the shared editor state and callbacks. Page 0's callbacks launch coroutines in the given
 * scope: one scrolls the outer pager to page 1 and then the second pager to a chosen index, and
 * the other shows a too-short snackbar. Page 1 is handed that second pager state, so page 0 can
 * steer it. Indices outside 0 to 3 compose nothing.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.DreamPage
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.InfoPage
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.WordPage
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

@OptIn(ExperimentalSharedTransitionApi::class)
class TabLayoutPageContent(
    private val sharedTransitionScope: SharedTransitionScope,
    private val pages: ArrayList<String>,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val vibrator: Vibrator?,
    private val dreamTitleState: TextFieldState,
    private val dreamContentState: TextFieldState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pagerSubState: PagerState,
    private val state: AddEditDreamState,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onEvent: (AddEditDreamEvent) -> Unit,
    private val onImageClick: (String) -> Unit,
    private val dreamBackgroundImage: MutableIntState
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        when (page) {
            0 -> {
                // The vibrator is force-unwrapped, so it must be non-null whenever page 0
                // composes; the arguments are positional, so their order must match DreamPage's
                // parameters.
                DreamPage(
                    dreamTitleState,
                    dreamContentState,
                    vibrator!!,
                    null,
                    { index: Int ->
                        scope.launch {
                            // Both scroll animations run in turn inside one coroutine; for index 2
                            // the outer pager moves to page 1, then the second pager moves to page
                            // 2.
                            scrollPagers(pagerState, pagerSubState, index)
                        }
                    },
                    {
                        scope.launch {
                            // Launched rather than called directly, because showing a snackbar
                            // suspends until it is dismissed or times out.
                            showDreamTooShortSnackbar(state)
                        }
                    },
                    onEvent
                )
            }
            1 -> {
                // This runs on every composition of page 1, so showing it hides the keyboard and
                // drops any current focus.
                keyboardController?.hide()
                focusManager.clearFocus()

                // This page's pager is pagerSubState, the same one the page 0 callback scrolls.
                // Its description comes from the dream content text state.
                AIPage(
                    sharedTransitionScope = sharedTransitionScope,
                    pages = pages,
                    animatedVisibilityScope = animatedVisibilityScope,
                    pagerState = pagerSubState,
                    state = state,
                    onEvent = onEvent,
                    descriptionState = dreamContentState,
                    onImageClick = onImageClick
                )
            }
            2 -> {
                WordPage(
                    state = state,
                    onEvent = onEvent
                )
            }
            // The background image is a mutable holder, so a change made here is seen by every
            // other reader of it.
            3 -> {
                InfoPage(
                    dreamBackgroundImage = dreamBackgroundImage,
                    addEditDreamState = state,
                    onAddEditDreamEvent = onEvent
                )
            }
        }
    }
}
