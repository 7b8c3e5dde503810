/*
 * Events that the random dream tool screen sends.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.event

sealed class RandomToolEvent {
    data object GetDreams : RandomToolEvent()

    data object GetRandomDream : RandomToolEvent()
}
