/*
 * Calls the journal's GetDreams with OrderType.Date.Default fixed, so tool screens never choose an
 * order.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import kotlinx.coroutines.flow.Flow
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.GetDreams
import org.pelvolix.dreamjournalai.dream_journal_list.domain.util.OrderType

// The user's dreams, newest first.
class GetDreamsUseCase(private val getDreams: GetDreams) {
    operator fun invoke(): Flow<Resource<List<Dream>>> = getDreams(OrderType.Date.Default)
}
