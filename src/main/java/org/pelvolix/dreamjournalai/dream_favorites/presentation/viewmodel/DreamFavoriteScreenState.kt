/*
 * Holds the favourite dreams shown, whether the delete confirmation sheet is open, and the dream
 * it would delete.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.viewmodel

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

data class DreamFavoriteScreenState(
    val dreamFavoriteList: List<Dream> = emptyList(),
    val bottomDeleteCancelSheetState: Boolean = false,
    val dreamToDelete: Dream? = null,
)
