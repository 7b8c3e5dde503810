package org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

/**
 * Null when the user has no dream with this id.
 */
class GetDream(private val repository: DreamRepository) {
    suspend operator fun invoke(id: String): Dream? = repository.getDream(id)
}
