package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the [RandomDreamToolScreenState] and navigates to other screens when it changes.
 *
 * @param randomDreamToolScreenState The state of the RandomDreamToolScreen composable.
 * @param navigateTo The function to navigate to another screen.
 */
internal class RandomDreamToolScreenNavigation(
    private val randomDreamToolScreenState: RandomDreamToolScreenState,
    private val navigateTo: (Any) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Collects the state of the RandomDreamToolScreenState and passes it on to [navigateTo].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current value when collection starts, then only values unequal to
        // the previous one, so the same dream set twice navigates once. collect returns only on
        // cancellation.
        snapshotFlow { randomDreamToolScreenState.randomDream }
            .collect { randomDream ->
                if (randomDream != null) {
                    // A null dream means none has been picked yet, so nothing happens.
                    navigateTo(randomDream)
                }
            }
    }
}
