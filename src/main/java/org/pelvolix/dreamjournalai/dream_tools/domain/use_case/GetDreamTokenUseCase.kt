/*
 * Returns the auth repository's dream-token listener unchanged, with each update as a Resource.
 */
package org.pelvolix.dreamjournalai.dream_tools.domain.use_case

import kotlinx.coroutines.flow.Flow
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl

// The dream-token balance, again on every change.
class GetDreamTokenUseCase(private val authRepository: AuthRepositoryImpl) {
    operator fun invoke(): Flow<Resource<Int>> = authRepository.addDreamTokensFlowListener()
}
