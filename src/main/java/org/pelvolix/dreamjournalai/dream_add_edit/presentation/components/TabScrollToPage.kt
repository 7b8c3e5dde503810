/*
 * Switches the pager to a tab: it plays a haptic tick, animates the scroll, then hides the
 * keyboard and clears focus.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun scrollToPage(
    vibrator: Vibrator?,
    pagerState: PagerState,
    index: Int,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    // Asserts that the vibrator is non-null, so a null vibrator throws NullPointerException before
    // any scroll happens.
    vibrator!!
    // Predefined effects need API 29 (Q), so older devices skip the tick but still scroll.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(
            VibrationEffect.createPredefined(
                VibrationEffect.EFFECT_TICK
            )
        )
    }
    pagerState.animateScrollToPage(index)
    keyboardController?.hide()
    focusManager.clearFocus()
}
