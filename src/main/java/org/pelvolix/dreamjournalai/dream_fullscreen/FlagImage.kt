package org.pelvolix.dreamjournalai.dream_fullscreen

import android.util.Log
import kotlinx.coroutines.flow.update
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_journal_list.data.DreamRepositoryImpl

suspend fun FullScreenViewModel.flagImage(event: FullScreenEvent.Flag){
    Log.d("FullScreenViewModel", "Flagging image: ${event.imagePath}")
    // The cast throws ClassCastException unless the repository is DreamRepositoryImpl.
    val result = (dreamRepository as DreamRepositoryImpl).flagDream(
        dreamDate = null,
        imagePath = event.imagePath
    )
    Log.d("FullScreenViewModel", "Flagging image result: ${result.message}")
    // Non-success results leave state and callback untouched.
    if (result is Resource.Success) {
        _fullScreenViewModelState.update {
            it.copy(
                imageFlagged = true
            )
        }
        // Runs after the state update, so imageFlagged is already true.
        event.onSuccessEvent()
    }
}
