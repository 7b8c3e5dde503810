/*
 * Renders one AI pager page. It picks the page type by index and builds two remembered callbacks.
 * It then passes them, with the shared state, text field, vibrator and infinite transition, to
 * UniversalAIPage in the shared-transition scope. The too-short callback launches the snackbar in
 * the given coroutine scope, so the composable itself never suspends.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AIPageType
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

@Composable
internal fun AIPagePageContent(
    index: Int,
    onImageClick: (String) -> Unit,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    infiniteTransition: InfiniteTransition,
    textFieldState: TextFieldState,
    addEditDreamState: AddEditDreamState,
    scope: CoroutineScope,
    vibrator: Vibrator?
) {
    // The index must lie within AIPageType.entries, from 0 to size minus one, or this throws.
    val page = AIPageType.entries[index]
    // Callers must pass a non-null vibrator; the !! throws otherwise.
    val pageVibrator = vibrator!!

    // Shows the "dream is too short" snackbar
    val dreamTooShortEvent = remember(
        key1 = scope,
        key2 = addEditDreamState,
        calculation = {
            { scope.launch { aiPageDreamTooShortSnackbar(addEditDreamState) } }
        }
    )
    // This is remembered per onImageClick, so the lambda passed down stays the same object across
    // recompositions until the click handler changes.
    val action = remember(
        key1 = onImageClick,
        calculation = {
            { image: String -> onImageClick(image) }
        }
    )

    sharedTransitionScope.UniversalAIPage(
        page,
        addEditDreamState,
        textFieldState,
        pageVibrator,
        animatedVisibilityScope,
        onAddEditDreamEvent,
        dreamTooShortEvent,
        action,
        infiniteTransition
    )
}
