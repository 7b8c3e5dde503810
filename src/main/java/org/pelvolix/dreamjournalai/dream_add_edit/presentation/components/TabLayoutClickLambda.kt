package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.foundation.pager.PagerState as DefaultPagerState
import androidx.compose.ui.focus.FocusManager as FocusOwner
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as ContextScope

/**
 * Click handler for the tab at index. It launches a coroutine because scrollToPage suspends while
 * the pager animates.
 */
internal class TabLayoutClickLambda(
    private val scope: ContextScope,
    private val vibrator: Vibrator?,
    private val pagerState: DefaultPagerState,
    private val index: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusOwner
) : () -> Unit {
    override fun invoke() {
        // Returns at once. The scroll runs in scope and stops if scope is cancelled.
        scope.launch {
            scrollToPage(
                vibrator,
                pagerState,
                index,
                keyboardController,
                focusManager
            )
        }
    }
}
