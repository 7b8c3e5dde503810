/*
 * Takes the repository's dream stream, sorts each emitted list by date and wraps it in
 * Resource.Success. An invoke overload deletes a dream by its id.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType

class GetDreams @Inject constructor(private val repository: DreamRepository) {

    operator fun invoke(orderType: OrderType.Date, ): Flow<Resource<List<Dream>>> {
        return repository.getDreams().map { dreams ->
            val sortedDreams = when (orderType) {
                is OrderType.Date.Default -> dreams.sortedByDescending { it.date }
                is OrderType.Date.Oldest -> dreams.sortedBy { it.date }
                is OrderType.Date.Latest -> dreams.sortedByDescending { it.date }
            }
            Resource.Success(sortedDreams)
        }
    }

    suspend operator fun invoke(dream: Dream) {
        // A dream whose id is null is skipped without any repository call.
        dream.id?.let { repository.deleteDream(it) }
    }
}
