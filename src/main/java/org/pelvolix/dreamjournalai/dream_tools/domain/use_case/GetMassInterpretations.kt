/*
 * Hands back the repository's flow of saved mass interpretations unchanged; the use case keeps no
 * state and adds no filtering.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import kotlinx.coroutines.flow.Flow
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationRepository
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

class GetMassInterpretations(private val repository: MassInterpretationRepository) {
    /**
     * Each call asks the repository again.
     */
    operator fun invoke(): Flow<Resource<List<MassInterpretation>>> = repository.getMassInterpretations()
}
