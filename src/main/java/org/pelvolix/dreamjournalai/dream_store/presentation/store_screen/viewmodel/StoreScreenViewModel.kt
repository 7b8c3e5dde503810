/*
 * Keeps the store screen's state in one StateFlow and updates it from two sources. A token-balance
 * listener started in init sets the count, and Buy events raise the loading flag around a billing
 * call. isUserAnonymous is read once when the view model is built and is not refreshed after that.
 * Both coroutines run in viewModelScope and stop when the view model is cleared.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_store.data.repository.BillingRepositoryImpl
import org.pelvolix.dreamjournalai.dream_store.domain.StoreEvent

class StoreScreenViewModel(
    private val billingRepository: BillingRepositoryImpl,
    private val authRepository: AuthRepositoryImpl
) : ViewModel() {

    /**
     * The token count starts at 0 and stays there until the balance listener emits for the first
     * time.
     */
    private val _storeScreenViewModelState = MutableStateFlow(
        StoreScreenViewModelState(
            isBillingClientLoading = false,
            isUserAnonymous = authRepository.isUserAnonymous,
            dreamTokens = 0
        )
    )
    /**
     * The UI collects this read-only view, and only this class can write to the mutable flow.
     */
    val storeScreenViewModelState: StateFlow<StoreScreenViewModelState> = _storeScreenViewModelState.asStateFlow()

    init {
        viewModelScope.launch {
            // When result.data is null, the screen shows 0 tokens rather than keeping the last
            // count.
            authRepository.addDreamTokensFlowListener().collect { result ->
                _storeScreenViewModelState.update { it.copy(dreamTokens = result.data ?: 0) }
            }
        }
    }

    fun onEvent(event: StoreEvent) {
        when (event) {
            is StoreEvent.Buy -> viewModelScope.launch {
                // The buttons wait while Play's purchase is being opened; the tokens arrive
                // through the balance listener once a purchase is paid.
                _storeScreenViewModelState.update { it.copy(isBillingClientLoading = true) }
                // The loading flag is cleared only after this call returns, so the buttons stay
                // hidden for as long as it runs.
                billingRepository.purchaseDreamTokens(event.activity)
                _storeScreenViewModelState.update { it.copy(isBillingClientLoading = false) }
            }
        }
    }
}
