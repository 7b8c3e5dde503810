/*
 * A closed set of event types: a toggle carrying one Boolean for a bottom sheet, two events
 * carrying a Dream, and two payload-free objects for loading and restoring.
 */
package org.pelvolix.dreamjournalai.dream_favorites.domain

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

sealed class FavoriteEvent {
    data class ToggleBottomDeleteCancelSheetState(val bottomDeleteCancelSheetState: Boolean) : FavoriteEvent()


    data class DreamToDelete(val dream: Dream): FavoriteEvent()

    data object LoadDreams : FavoriteEvent()

    data class DeleteDream(val dream: Dream) : FavoriteEvent()

    data object RestoreDream : FavoriteEvent()
}
