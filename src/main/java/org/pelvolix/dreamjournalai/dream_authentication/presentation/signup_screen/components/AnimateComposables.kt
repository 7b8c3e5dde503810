/*
 * Reveals the items one at a time by setting each visible flag, 200 ms apart, then reports
 * completion.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import kotlinx.coroutines.delay
import org.pelvolix.dreamjournalai.core.ComposableData

suspend fun animateComposables(composablesData: List<ComposableData>, onAnimationComplete: () -> Unit) {
    for (data in composablesData) {
        // The wait comes before each item, so even the first appears only after 200 ms, and an
        // empty list completes at once.
        delay(200L)
        data.visible.value = true
    }
    onAnimationComplete()
}
