package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log
import androidx.compose.material3.SnackbarDuration
import kotlinx.coroutines.flow.update
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.InvalidDreamException
import java.util.UUID

/**
 * Saves the current dream to the database.
 * requests an AI generated title when the title is blank and the content is not empty.
 * assigns a new dream ID if the dream has none yet.
 * marks the state as saved and notifies the event if the dream is saved successfully.
 * shows a snackbar if the dream could not be saved.
 */
suspend fun AddEditDreamViewModel.saveDream(event: AddEditDreamEvent.SaveDream) {
    // A title is requested only when the title is blank and there is content to base it on. A
    // failed request is passed to onAIError.
    if (titleTextFieldState.value.text.isBlank() && contentTextFieldState.value.text.isNotEmpty()) {
        val titlePrompt =
            "Please generate a title for this dream with only 1 to 4 words no quotes. " +
                    "Don't include the word dream: ${contentTextFieldState.value.text}"
        makeAIRequest(
            titlePrompt,
            0,
            parseAIRequest =  parseTitleRequest(),
            { onAIError() }
        )
    }
    // The ID is written into state before the snapshot, so the saved Dream carries it and later
    // saves reuse it instead of creating a new dream. An ID made only of spaces is kept as it is.
    if (_addEditDreamState.value.dreamInfo.dreamId.isNullOrEmpty()) {
        _addEditDreamState.update {
            it.copy(
                dreamInfo = it.dreamInfo.copy(dreamId = UUID.randomUUID().toString())
            )
        }
    }
    // This is read after the update above, so dreamId here is the one that was just assigned.
    val currentState = addEditDreamState.value
    val dreamId = currentState.dreamInfo.dreamId

    try {
        dreamUseCases.addDream(
            Dream(
                title = titleTextFieldState.value.text.toString(),
                content = contentTextFieldState.value.text.toString(),
                lastEdited = System.currentTimeMillis(),
                dreamDate = currentState.dreamInfo.dreamDate,
                dreamSleepTime = currentState.dreamInfo.dreamSleepTime,
                dreamWakeTime = currentState.dreamInfo.dreamWakeTime,
                aiResponse = currentState.dreamAIExplanation.response,
                dreamIsFavorite = currentState.dreamInfo.dreamIsFavorite,
                dreamIsLucid = currentState.dreamInfo.dreamIsLucid,
                dreamIsNightmare = currentState.dreamInfo.dreamIsNightmare,
                dreamIsRecurring = currentState.dreamInfo.dreamIsRecurring,
                dreamIsFalseAwakening = currentState.dreamInfo.dreamIsFalseAwakening,
                dreamLucidity = currentState.dreamInfo.dreamLucidity,
                dreamEmotion = currentState.dreamInfo.dreamEmotion,
                dreamVividness = currentState.dreamInfo.dreamVividness,
                dreamTimeOfDay = currentState.dreamInfo.dreamTimeOfDay,
                imageUrl = currentState.dreamInfo.dreamBackgroundImage,
                imageUri = currentState.dreamAIImage.response,
                generatedDetailsMap = currentState.dreamGeneratedDetails.response,
                dreamExplanation = currentState.dreamAIAdvice.response,
                dreamAnalysisQuestion = currentState.dreamAIQuestionAnswer.question,
                dreamAnalysisAnswer = currentState.dreamAIQuestionAnswer.response,
                dreamStory = currentState.dreamAIStory.response,
                aiMoodAnalysis = currentState.dreamAIMoodAnalyser.response,
                dreamId = dreamId,
                dreamUID = currentState.dreamInfo.dreamUID
            )
        )
    } catch (e: InvalidDreamException) {
        showSaveError(e)
        // Returning here leaves isSaved false and skips onSaveSuccess.
        return
    }

    // Only InvalidDreamException is caught here.
    try {
        _addEditDreamState.update {
            it.copy(
                isLoading = false,
                isSaved = true,
            )
        }
        // Notify the event that the dream was saved.
        event.onSaveSuccess()
        Log.d("AddEditDreamViewModel", "Dream saved successfully")
    } catch (e: InvalidDreamException) {
        showSaveError(e)
    }
}

/**
 * Shows an error message when the dream cannot be saved.
 * Handles the [InvalidDreamException] by updating the state and showing a snackbar error message.
 */
private suspend fun AddEditDreamViewModel.showSaveError(e: InvalidDreamException) {
    // These flags are cleared before the snackbar because showSnackbar suspends until the snackbar
    // is dismissed or times out.
    _addEditDreamState.update {
        it.copy(
            isLoading = false,
            isSaved = false,
            dreamIsSavingLoading = false,
        )
    }
    // A fixed message is used when the exception has none.
    addEditDreamState.value.snackBarHostState.value.showSnackbar(
        message = e.message ?: "Couldn't save dream :(",
        actionLabel = "Dismiss",
        duration = SnackbarDuration.Long
    )
}
