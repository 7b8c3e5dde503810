/*
 * Passes a single NightmareEvent.LoadDreams to the supplied event handler and does nothing else.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation

import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent

suspend fun loadDreams(
    onEvent: (NightmareEvent) -> Unit
) {
    onEvent(NightmareEvent.LoadDreams)
}
