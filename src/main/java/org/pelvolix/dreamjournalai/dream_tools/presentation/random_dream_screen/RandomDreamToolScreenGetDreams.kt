package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent

/**
 * A coroutine that requests the dreams for the random dream screen.
 *
 * @param onEvent The function to call when an event is triggered.
 */
class RandomDreamToolScreenGetDreams(
    private val onEvent: (RandomToolEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sends an event to get dreams.
     *
     * This function uses the provided [onEvent] function to send an event of type
     * [RandomToolEvent.GetDreams].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits one GetDreams per invocation. With no suspension point, this returns as soon as
        // onEvent returns.
        onEvent(RandomToolEvent.GetDreams)
    }
}
