package org.pelvolix.dreamjournalai.dream_fullscreen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.pelvolix.dreamjournalai.dream_journal_list.domain.repository.DreamRepository

class FullScreenViewModel(
    val dreamRepository: DreamRepository
): ViewModel() {

    /**
     * Starts from false; flagImage sets imageFlagged to true only after success.
     */
    val _fullScreenViewModelState = MutableStateFlow(FullScreenViewModelState(false))

}
