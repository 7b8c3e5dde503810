/*
 * Two thin use cases pass a single mass interpretation to MassInterpretationRepository, one to
 * delete it and one to save it. Each returns the repository's flow unchanged, so callers see
 * exactly the Resource results the repository emits.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import kotlinx.coroutines.flow.Flow
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationRepository
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

/**
 * Wraps the one interpretation to delete.
 */
data class DeleteMassInterpretationParams(val massInterpretation: MassInterpretation)

class DeleteMassInterpretations(private val repository: MassInterpretationRepository) {
    operator fun invoke(params: DeleteMassInterpretationParams): Flow<Resource<Boolean>> =
        repository.deleteMassInterpretation(params.massInterpretation)
}

class AddMassInterpretation(private val repository: MassInterpretationRepository) {
    operator fun invoke(massInterpretation: MassInterpretation): Flow<Resource<Boolean>> =
        repository.addMassInterpretation(massInterpretation)
}
