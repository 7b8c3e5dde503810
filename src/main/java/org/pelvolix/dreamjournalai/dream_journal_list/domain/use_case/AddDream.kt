/*
 * Rejects a dream with blank content by throwing InvalidDreamException, and otherwise hands it to
 * the repository's insertDream.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case

import javax.inject.Inject

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.InvalidDreamException
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

class AddDream @Inject constructor(private val repository: DreamRepository) {
    suspend operator fun invoke(dream: Dream) {
        // Whitespace-only content such as "   " counts as blank, so nothing is stored.
        if (dream.content.isBlank()) {
            throw InvalidDreamException("Please enter a dream")
        }
        repository.insertDream(dream)
    }
}
