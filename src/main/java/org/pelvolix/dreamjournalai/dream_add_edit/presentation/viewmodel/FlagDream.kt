package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log
import java.util.UUID
import kotlinx.coroutines.flow.update
import org.pelvolix.dreamjournalai.core.Resource

/**
 * Function to flag the current dream.
 *
 * This function retrieves the dream details from the state, ensures a dream ID exists,
 * and attempts to flag the dream using the [DreamUseCases].
 * It then shows a success or error snackbar based on the result.
 */
suspend fun AddEditDreamViewModel.flagDream() {
    // Retrieve current state
    val currentState = addEditDreamState.value
    var dreamId = currentState.dreamInfo.dreamId
    val imageUrl = currentState.dreamAIImage.response

    // Generate a new dream ID if it doesn't exist
    if (dreamId.isNullOrBlank()) {
        // The ID is kept in state, so saving the dream later uses the ID it was flagged under.
        dreamId = UUID.randomUUID().toString()
        _addEditDreamState.update { it.copy(dreamInfo = it.dreamInfo.copy(dreamId = dreamId)) }
        Log.d("FlagDream", "Generated new ID: $dreamId")
    }

    // A Loading result shows no snackbar.
    when (dreamUseCases.flagDream(dreamId, imageUrl)) {
        is Resource.Success -> {
            // Success and error both use the default snackbar duration.
            addEditDreamState.value.snackBarHostState.value.showSnackbar(
                message = "Dream flagged successfully",
                actionLabel = "Dismiss"
            )
        }

        is Resource.Error -> {
            addEditDreamState.value.snackBarHostState.value.showSnackbar(
                message = "Couldn't flag dream :(",
                actionLabel = "Dismiss"
            )
        }

        is Resource.Loading -> {
            // Do nothing
        }
    }
}
