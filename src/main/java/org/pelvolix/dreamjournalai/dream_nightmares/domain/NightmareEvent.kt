package org.pelvolix.dreamjournalai.dream_nightmares.domain

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * Events for the nightmares feature. A deleted nightmare is not restored, so there is no undo.
 */
sealed class NightmareEvent {
    data class ToggleBottomDeleteCancelSheetState(val bottomDeleteCancelSheetState: Boolean) : NightmareEvent()

    data class DreamToDelete(val dream: Dream) : NightmareEvent()

    data object LoadDreams : NightmareEvent()

    data class DeleteDream(val dream: Dream) : NightmareEvent()
}
