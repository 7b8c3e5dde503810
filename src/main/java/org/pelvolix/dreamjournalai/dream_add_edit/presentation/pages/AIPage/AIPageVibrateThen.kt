/*
 * When invoked, gives a 100 ms haptic pulse at default amplitude, then launches an animated pager
 * scroll to a fixed page in the given scope.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AIPageVibrateThen(
    private val vibrator: Vibrator,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Below API 29 the vibration is skipped, but the scroll at the end still runs.
        if (Build.VERSION.SDK_INT >= 29) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    100,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        }
        scope.launch { aiPageScrollToPage(pagerState, index) }
    }
}
