/*
 * Turns a tab click into a no-argument function. Each call launches a coroutine in the given
 * scope, and that coroutine runs scrollToPage with the stored vibrator, pager state, target index,
 * keyboard controller and focus manager.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TabLayoutClickLambda(
    private val scope: CoroutineScope,
    private val vibrator: Vibrator?,
    private val pagerState: PagerState,
    private val index: Int,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() {
        // scrollToPage suspends for the whole page animation, so it needs a coroutine, and invoke
        // itself returns at once.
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
