/*
 * Keeps the interpret dreams screen state in a StateFlow, sends every screen event to one
 * InterpretDreamsModelLambda, and charges for each interpretation. Payment is either a dream token
 * charge or an ad that has to reach its reward, and both paths give back one Boolean.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository
import org.pelvolix.dreamjournalai.dream_ad.domain.loadInterstitial
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.use_case.InterpretDreamsToolUseCases
import org.pelvolix.dreamjournalai.navigation.InterpretDreamsModelLambda
import kotlin.coroutines.resume

class InterpretDreamsViewModel(
    val interpretDreamsToolUseCases: InterpretDreamsToolUseCases,
    private val authRepository: AuthRepositoryImpl,
    private val adManagerRepository: AdManagerRepository,
    // Deletes a dream of the select page.
    val dreamUseCases: DreamUseCases
) : ViewModel() {

    /**
     * Built once from the use case's chosenDreams. A data class copy() keeps this same list
     * reference unless a new list is passed in.
     */
    val _interpretDreamsScreenState = MutableStateFlow(
        InterpretDreamsScreenState(
            chosenDreams = interpretDreamsToolUseCases.toggleDreamToInterpretationList.chosenDreams
        )
    )
    /**
     * The UI reads this read-only view, and updates go through the mutable flow above.
     */
    val interpretDreamsScreenState: StateFlow<InterpretDreamsScreenState> =
        _interpretDreamsScreenState.asStateFlow()

    /**
     * Created once for each view model and reused for every event.
     */
    private val onToolEvent = InterpretDreamsModelLambda(this, 0)

    fun onEvent(event: InterpretDreamsToolEvent) {
        onToolEvent(event)
    }

    /**
     * Pays for one interpretation: with dream tokens, or by watching a rewarded ad to its reward.
     * False when the balance is short or the ad closed without a reward.
     */
    suspend fun payForInterpretation(event: InterpretDreamsToolEvent.InterpretDreams): Boolean {
        // The token path spends INTERPRETATION_COST (2) tokens per call. Any result other than
        // Resource.Success, such as an error, gives false.
        if (event.withTokenSpend) {
            return authRepository.consumeDreamTokens(
                InterpretDreamsScreenState.INTERPRETATION_COST
            ) is Resource.Success
        }
        // Suspends until the ad reports a reward or a dismissal. The isActive check lets only the
        // first callback resume: a reward followed by a dismissal returns true once. If neither
        // callback fires, the call waits until its coroutine is cancelled.
        return suspendCancellableCoroutine { continuation ->
            adManagerRepository.loadInterstitial(
                activity = event.activity,
                onReward = { if (continuation.isActive) continuation.resume(true) },
                onDismissed = { if (continuation.isActive) continuation.resume(false) }
            )
        }
    }
}
