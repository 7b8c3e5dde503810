/*
 * Passes a dream's identifier and image path straight to the repository's flagDream and returns
 * its Resource result unchanged.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case

import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

class FlagDream(private val repository: DreamRepository) {
    suspend operator fun invoke(dreamId: String?, imagePath: String?): Resource<Boolean> =
        repository.flagDream(dreamId, imagePath)
}
