package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import android.os.Vibrator
import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_tools.presentation.components.DreamToolScreenWithNavigateUpTopBar

/**
 * Top bar of a dream tool screen.
 *
 * Displays a [DreamToolScreenWithNavigateUpTopBar] with the navigate up button.
 * @param vibrator The Vibrator to be used for the DreamToolScreenWithNavigateUpTopBar.
 * @param navigateUp The function to navigate up.
 * @param toolIndex Selects the title: 0 for the random dream tool, 1 for dream interpretation and
 * any other value for the dream world visualization.
 *
 * @see DreamToolScreenWithNavigateUpTopBar
 */
internal class DreamToolScreenTopBar(
    private val vibrator: Vibrator?,
    private val navigateUp: () -> Unit,
    private val toolIndex: Int
) {
    /**
     * Displays the [DreamToolScreenWithNavigateUpTopBar] with the navigate up button.
     */
    @Composable
    operator fun invoke() {
        // The mapping matches DreamToolScreenCardContent: 0, 1, and every other value
        // (negatives included) gets the dream world title.
        when (toolIndex) {
            // vibrator!! throws NullPointerException in every branch when no Vibrator is given,
            // although the constructor type accepts null.
            0 -> {
                //RandomDreamToolScreenTopBar
                DreamToolScreenWithNavigateUpTopBar(
                    screenName = "Random Dream",
                    vibrator = vibrator!!,
                    navigateUp = navigateUp
                )
            }

            1 -> {
                //InterpretDreamsToolScreenTopBar
                DreamToolScreenWithNavigateUpTopBar(
                    screenName = "Interpret Dreams",
                    vibrator = vibrator!!,
                    navigateUp = navigateUp
                )
            }

            else -> {
                //PaintDreamWorldTopBar
                DreamToolScreenWithNavigateUpTopBar(
                    screenName = "Visualize Dream World",
                    vibrator = vibrator!!,
                    navigateUp = navigateUp
                )
            }
        }
    }
}
