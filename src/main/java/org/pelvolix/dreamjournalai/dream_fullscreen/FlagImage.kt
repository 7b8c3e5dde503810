/*
 * Flags an image by path through the repository with no dream date; on Success it sets flagSuccess
 * in the shared state, then calls the event's callback.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen

import android.util.Log
import kotlinx.coroutines.flow.update
import org.pelvolix.dreamjournalai.core.Resource

suspend fun FullScreenViewModel.flagImage(event: FullScreenEvent.Flag){
    Log.d("FullScreenViewModel", "Flagging image: ${event.imagePath}")
    val result = dreamRepository.flagDream(
        dreamDate = null,
        imagePath = event.imagePath
    )
    Log.d("FullScreenViewModel", "Flagging image result: ${result.message}")
    // Any other result changes nothing and skips the callback.
    if (result is Resource.Success) {
        _fullScreenViewModelState.update {
            it.copy(
                flagSuccess = true
            )
        }
        // Runs after the state update, so flagSuccess is already true.
        event.onSuccessEvent()
    }
}
