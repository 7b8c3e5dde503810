package org.pelvolix.dreamjournalai.dream_fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

class FullScreenViewModel(
    val dreamRepository: DreamRepository
): ViewModel() {

    /**
     * Starts from false; flagImage sets flagSuccess to true only after success.
     */
    val _fullScreenViewModelState = MutableStateFlow(FullScreenViewModelState(false))

    // The flag runs in the view model's scope; its success calls the event's onSuccessEvent.
    fun onFullScreenEvent(event: FullScreenEvent.Flag) {
        viewModelScope.launch {
            flagImage(event)
        }
    }
}

// The state is a Java class; this gives it the copy a Kotlin data class has.
fun FullScreenViewModelState.copy(flagSuccess: Boolean = this.flagSuccess) = FullScreenViewModelState(flagSuccess)
