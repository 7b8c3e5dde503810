/*
 * Captures the arguments for DreamToolScreenWithNavigateUpTopBar and passes them positionally when
 * invoked, so the top bar can be handed on as an object.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import android.os.Vibrator
import androidx.compose.runtime.Composable

class DreamToolScreenWithNavigateUpTopBarLambda(
    val title: String,
    val vibrator: Vibrator,
    val enabled: Boolean,
    val onNavigateUp: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DreamToolScreenWithNavigateUpTopBar(title, vibrator, enabled, onNavigateUp)
    }
}
