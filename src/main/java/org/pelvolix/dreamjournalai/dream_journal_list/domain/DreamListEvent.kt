/*
 * Sealed hierarchy of every event the dream list accepts, so a `when` over it can be exhaustive;
 * objects carry no data, data classes carry a flag or a Dream.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.domain

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

sealed class DreamListEvent {
    data object FetchDreams : DreamListEvent()
    data class SetSearchingState(val state: Boolean) : DreamListEvent()
    data class ToggleBottomDeleteCancelSheetState(val bottomDeleteCancelSheetState: Boolean) :
        DreamListEvent()

    data class DeleteDream(val dream: Dream) : DreamListEvent()
    /**
     * Carries no Dream, so the dream to restore is not passed along with this event.
     */
    data object RestoreDream : DreamListEvent()
    data class DreamToDelete(val dream: Dream) : DreamListEvent()
}
