/*
 * Requests a dream load by sending FavoriteEvent.LoadDreams to the given handler.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation

import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent

fun loadDreamsEffect(onEvent: (FavoriteEvent) -> Unit) {
    onEvent(FavoriteEvent.LoadDreams)
}
