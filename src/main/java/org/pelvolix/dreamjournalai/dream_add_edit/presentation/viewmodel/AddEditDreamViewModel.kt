/*
 * Holds the add/edit screen's state and turns each AddEditDreamEvent into a change of it. Three
 * flows carry that state: one AddEditDreamState for the screen and one TextFieldState each for
 * title and content, which loadDream replaces whole and the change listener follows with
 * flatMapLatest. Detail edits go through updateDreamInfo, which also raises dreamHasChanged. The
 * AI tools go through makeAIRequest or makeAIImageRequest, which both funnel into paidRequest, so
 * the request runs first and tokens are spent only after an answer. A failed request or payment
 * ends in onAIError, which clears the loading flags and shows a snackbar.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.app.Application
import android.util.Log
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brinevia.openai.api.chat.ChatMessage
import com.brinevia.openai.api.exception.OpenAIAPIException
import com.brinevia.openai.client.OpenAI
import java.io.IOException
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_ad.domain.AdManagerRepository
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_journal_list.domain.use_case.DreamUseCases
import org.pelvolix.dreamjournalai.navigation.ScreenGraphEventLambda

/**
 * Writes a new dream or edits the one whose id the route carries ("dreamId"). The text fields'
 * states are replaced whole (loading a dream, an AI title), so they are flows of states.
 */
class AddEditDreamViewModel(
    savedStateHandle: SavedStateHandle,
    val dreamUseCases: DreamUseCases,
    val authRepository: AuthRepositoryImpl,
    private val openAI: OpenAI,
    val adManagerRepository: AdManagerRepository,
    val application: Application,
) : ViewModel() {

    /**
     * Every write goes through update, which retries its lambda on a concurrent change, so
     * coroutines started by onEvent don't overwrite each other's fields. The screen reads the
     * read-only addEditDreamState.
     */
    val _addEditDreamState = MutableStateFlow(AddEditDreamState())
    val addEditDreamState: StateFlow<AddEditDreamState> = _addEditDreamState.asStateFlow()

    /**
     * These are replaced, not edited, when a dream loads, so collectors must follow the flow
     * rather than keep the first TextFieldState they saw.
     */
    val _titleTextFieldState = MutableStateFlow(TextFieldState())
    val titleTextFieldState: StateFlow<TextFieldState> = _titleTextFieldState.asStateFlow()

    val _contentTextFieldState = MutableStateFlow(TextFieldState())
    val contentTextFieldState: StateFlow<TextFieldState> = _contentTextFieldState.asStateFlow()

    init {
        // A missing or empty id means a new dream, and the screen starts from the default state.
        val dreamId = savedStateHandle.get<String>("dreamId")
        viewModelScope.launch {
            // The dream is in the fields before the watch starts, so loading it is no change.
            if (!dreamId.isNullOrEmpty()) {
                loadDream(dreamId)
            }
            // The Words page's dictionary (filtered by the loaded text), the unlocked words and
            // the balance, for as long as the view model lives.
            onEvent(AddEditDreamEvent.LoadWords)
            // GetUnlockedWords and GetDreamTokens each launch their own coroutine in onEvent, so
            // their collections run alongside and do not hold up the calls after them.
            onEvent(AddEditDreamEvent.GetUnlockedWords)
            onEvent(AddEditDreamEvent.GetDreamTokens)
            watchContentChanges()
        }
    }

    fun onEvent(event: AddEditDreamEvent) {
        // onEvent is not a suspend function, so branches that wait, such as saving, launch in
        // viewModelScope. Events not listed fall to else and do nothing.
        when (event) {
            is AddEditDreamEvent.SaveDream -> viewModelScope.launch {
                _addEditDreamState.update { it.copy(isLoading = true, dreamIsSavingLoading = true) }
                saveDream(event)
                // Only dreamIsSavingLoading is cleared after saveDream returns; isLoading keeps
                // whatever value it has by then.
                _addEditDreamState.update { it.copy(dreamIsSavingLoading = false) }
            }

            is AddEditDreamEvent.FlagDreamContent -> viewModelScope.launch {
                // flagDream runs in its own coroutine, so onEvent returns before it finishes.
                flagDream()
            }

            is AddEditDreamEvent.OpenAlertDialog -> {
                // A null vibrator skips the buzz, but the dialog opens either way.
                event.vibrator?.vibrateWithEffect()
                _addEditDreamState.update { it.copy(dialogState = true) }
            }

            is AddEditDreamEvent.CloseAlertDialog -> _addEditDreamState.update { it.copy(dialogState = false) }
            is AddEditDreamEvent.ToggleDialogState -> _addEditDreamState.update { it.copy(dialogState = event.value) }
            is AddEditDreamEvent.TriggerVibration -> event.vibrator?.vibrateWithEffect()
            is AddEditDreamEvent.ToggleDreamHasChanged -> _addEditDreamState.update { it.copy(dreamHasChanged = event.value) }

            // The picker sends LocalDate.toString(); the dream keeps the lists' "MMM d, yyyy".
            is AddEditDreamEvent.SetDreamDate -> updateDreamInfo {
                // LocalDate.parse takes only ISO yyyy-MM-dd text and throws DateTimeParseException
                // otherwise. The stored text uses the device locale's month names.
                it.copy(dreamDate = LocalDate.parse(event.value).format(DREAM_DATE_FORMAT))
            }
            is AddEditDreamEvent.ChangeDreamDate -> updateDreamInfo { it.copy(dreamDate = event.value.format(DREAM_DATE_FORMAT)) }
            is AddEditDreamEvent.SetSleepTime -> updateDreamInfo { it.copy(dreamSleepTime = event.value) }
            is AddEditDreamEvent.SetWakeTime -> updateDreamInfo { it.copy(dreamWakeTime = event.value) }
            is AddEditDreamEvent.ChangeDreamSleepTime -> updateDreamInfo {
                // The hour is not padded but the minute is, so 7 h 5 min becomes "7:05" and 23 h
                // 40 min becomes "23:40".
                it.copy(dreamSleepTime = "${event.value.hour}:${"%02d".format(event.value.minute)}")
            }
            is AddEditDreamEvent.ChangeDreamWakeTime -> updateDreamInfo {
                it.copy(dreamWakeTime = "${event.value.hour}:${"%02d".format(event.value.minute)}")
            }
            is AddEditDreamEvent.UpdateLucidity -> updateDreamInfo { it.copy(dreamLucidity = event.value) }
            is AddEditDreamEvent.ChangeLucidity -> updateDreamInfo { it.copy(dreamLucidity = event.value) }
            is AddEditDreamEvent.UpdateVividness -> updateDreamInfo { it.copy(dreamVividness = event.value) }
            is AddEditDreamEvent.ChangeVividness -> updateDreamInfo { it.copy(dreamVividness = event.value) }
            is AddEditDreamEvent.UpdateDreamEmotion -> updateDreamInfo { it.copy(dreamEmotion = event.value) }
            is AddEditDreamEvent.ChangeMood -> updateDreamInfo { it.copy(dreamEmotion = event.value) }
            is AddEditDreamEvent.ChangeIsLucid -> updateDreamInfo { it.copy(dreamIsLucid = event.value) }
            is AddEditDreamEvent.ChangeNightmare -> updateDreamInfo { it.copy(dreamIsNightmare = event.value) }
            is AddEditDreamEvent.ChangeRecurrence -> updateDreamInfo { it.copy(dreamIsRecurring = event.value) }
            is AddEditDreamEvent.ChangeFavorite -> updateDreamInfo { it.copy(dreamIsFavorite = event.value) }
            is AddEditDreamEvent.ChangeFalseAwakening -> updateDreamInfo { it.copy(dreamIsFalseAwakening = event.value) }
            is AddEditDreamEvent.ChangeDreamBackgroundImage -> updateDreamInfo { it.copy(dreamBackgroundImage = event.value) }

            // The Words page.
            is AddEditDreamEvent.LoadWords -> launchLoadWords()
            is AddEditDreamEvent.GetUnlockedWords -> viewModelScope.launch { collectUnlockedWords() }
            is AddEditDreamEvent.GetDreamTokens -> viewModelScope.launch { collectDreamTokens() }
            is AddEditDreamEvent.FilterDreamWordInDictionary -> filterDreamWordsInDictionary()
            is AddEditDreamEvent.ClickWord -> _addEditDreamState.update {
                // Clicking an unlocked word only records it, while a locked one also opens the
                // unlock sheet, which ToggleBottomSheetState closes.
                it.copy(clickedWord = event.word, isShowTokensDialog = !event.word.isUnlocked)
            }
            is AddEditDreamEvent.ToggleBottomSheetState -> _addEditDreamState.update {
                it.copy(isShowTokensDialog = event.value)
            }
            is AddEditDreamEvent.ClickBuyWord -> viewModelScope.launch { clickBuyWord(event) }

            // The AI page: its pop-ups, the question typed in one, and the six requests.
            is AddEditDreamEvent.ToggleDreamInterpretationPopUpState -> _addEditDreamState.update {
                it.copy(isDreamInterpretationPopUpShowing = event.value)
            }
            is AddEditDreamEvent.ToggleDreamAdvicePopUpState -> _addEditDreamState.update {
                it.copy(isDreamAdvicePopUpShowing = event.value)
            }
            is AddEditDreamEvent.ToggleDreamImageGenerationPopUpState -> _addEditDreamState.update {
                it.copy(isDreamImageGenerationPopUpShowing = event.value)
            }
            is AddEditDreamEvent.ToggleDreamMoodPopUpState -> _addEditDreamState.update {
                it.copy(isDreamMoodPopUpShowing = event.value)
            }
            is AddEditDreamEvent.ToggleDreamStoryPopUpState -> _addEditDreamState.update {
                it.copy(isDreamStoryPopUpShowing = event.value)
            }
            is AddEditDreamEvent.ToggleDreamQuestionPopUpState -> _addEditDreamState.update {
                it.copy(isDreamQuestionPopUpShowing = event.value)
            }
            is AddEditDreamEvent.ChangeQuestionOfDream -> _addEditDreamState.update {
                // Only the question is replaced; the stored answer and loading flag stay as they
                // were. Unlike detail edits, this does not raise dreamHasChanged.
                it.copy(dreamAIQuestionAnswer = it.dreamAIQuestionAnswer.copy(question = event.value))
            }
            is AddEditDreamEvent.ClickGenerateAIResponse -> generateAIResponse(event)
            is AddEditDreamEvent.ClickGenerateAIAdvice -> generateAIAdvice(event)
            is AddEditDreamEvent.ClickGenerateAIImage -> generateAIImage(event)
            is AddEditDreamEvent.ClickGenerateMood -> generateMood(event)
            is AddEditDreamEvent.ClickGenerateStory -> generateStory(event)
            is AddEditDreamEvent.ClickGenerateFromQuestion -> generateFromQuestion(event)
            else -> Unit
        }
    }

    // A change on the details page is an unsaved change, like an edit of the text.
    private fun updateDreamInfo(change: (DreamInfo) -> DreamInfo) {
        // One update sets the new info and the flag together, so no reader sees one without the
        // other. Unlike loadDream, every path through here counts as a user edit.
        _addEditDreamState.update { it.copy(dreamInfo = change(it.dreamInfo), dreamHasChanged = true) }
    }

    private suspend fun loadDream(dreamId: String) {
        // An unknown id leaves every field at its default, so the screen behaves as it does for a
        // new dream.
        val dream = dreamUseCases.getDream(dreamId) ?: return
        // These are new TextFieldState objects, not edits of the old ones. The listener's
        // flatMapLatest switches to them, and its drop(1) swallows the loaded text instead of
        // reporting it as a change.
        _titleTextFieldState.value = TextFieldState(dream.title)
        _contentTextFieldState.value = TextFieldState(dream.content)
        // dreamHasChanged is not touched, so leaving a freshly loaded dream asks nothing.
        _addEditDreamState.update {
            it.copy(
                dreamInfo = DreamInfo(
                    dreamId = dream.dreamId,
                    dreamUID = dream.dreamUID,
                    dreamDate = dream.dreamDate,
                    dreamSleepTime = dream.dreamSleepTime,
                    dreamWakeTime = dream.dreamWakeTime,
                    dreamIsFavorite = dream.dreamIsFavorite,
                    dreamIsLucid = dream.dreamIsLucid,
                    dreamIsNightmare = dream.dreamIsNightmare,
                    dreamIsRecurring = dream.dreamIsRecurring,
                    dreamIsFalseAwakening = dream.dreamIsFalseAwakening,
                    dreamLucidity = dream.dreamLucidity,
                    dreamEmotion = dream.dreamEmotion,
                    dreamVividness = dream.dreamVividness,
                    dreamTimeOfDay = dream.dreamTimeOfDay,
                    dreamBackgroundImage = dream.imageUrl
                ),
                dreamAIExplanation = it.dreamAIExplanation.copy(response = dream.aiResponse),
                dreamAIAdvice = it.dreamAIAdvice.copy(response = dream.dreamExplanation),
                dreamAIImage = it.dreamAIImage.copy(response = dream.imageUri),
                dreamGeneratedDetails = it.dreamGeneratedDetails.copy(response = dream.generatedDetailsMap),
                dreamAIQuestionAnswer = it.dreamAIQuestionAnswer.copy(
                    question = dream.dreamAnalysisQuestion,
                    response = dream.dreamAnalysisAnswer
                ),
                dreamAIStory = it.dreamAIStory.copy(response = dream.dreamStory),
                dreamAIMoodAnalyser = it.dreamAIMoodAnalyser.copy(response = dream.aiMoodAnalysis)
            )
        }
    }

    /**
     * Marks the dream changed on each edit of the content (kind 1) or title (kind 2) after the
     * field's first value. Runs until the view model is cleared.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun listenForContentChanges() = coroutineScope {
        launch {
            // snapshotFlow emits the current text first, and drop(1) discards it, so only later
            // edits reach the collector. Each replacement of the field restarts this with a fresh
            // drop.
            contentTextFieldState.flatMapLatest { state -> snapshotFlow { state.text }.drop(1) }
                .collect(AddEditDreamCollector(this@AddEditDreamViewModel, 1))
        }
        launch {
            // Title edits go to a second collector with kind 2, running alongside the content one.
            // coroutineScope keeps listenForContentChanges suspended while either runs.
            titleTextFieldState.flatMapLatest { state -> snapshotFlow { state.text }.drop(1) }
                .collect(AddEditDreamCollector(this@AddEditDreamViewModel, 2))
        }
    }

    /**
     * Each call builds a new collector of kind 3 bound to this view model.
     */
    fun dreamTokenCollector() = AddEditDreamCollector(this, 3)

    /**
     * Sends prompt to the OpenAI chat model and hands the reply text to parseAIRequest; a failed
     * request (no connection, an error answer) calls onError instead. cost is the dream tokens
     * the request is worth (0 for a title): 2 asks the advanced model, and unless an ad paid
     * (isAd) the cost is spent once the answer has come.
     */
    suspend fun makeAIRequest(
        prompt: String,
        cost: Int,
        parseAIRequest: (String) -> Unit,
        onError: () -> Unit,
        isAd: Boolean = false
    ) = paidRequest(cost, isAd, parseAIRequest, onError) {
        // A cost of 2 or more picks the advanced model, so a cost of 1 or 0 uses the standard one.
        val completion = openAI.chatCompletion(
            if (cost >= 2) ADVANCED_AI_MODEL else AI_MODEL,
            listOf(ChatMessage(role = "user", content = prompt))
        )
        // The first choice's message text becomes the request's result for paidRequest.
        completion.choices.first().message.content
    }

    /**
     * Has the image model paint prompt and hands the image's URL to parseAIRequest: cost 2 is
     * "High Quality", 1 "Low Quality". Paid and failing as makeAIRequest.
     */
    suspend fun makeAIImageRequest(
        prompt: String,
        cost: Int,
        parseAIRequest: (String) -> Unit,
        onError: () -> Unit,
        isAd: Boolean
    ) = paidRequest(cost, isAd, parseAIRequest, onError) {
        // Any cost below 2, including 0, gets the smaller image and its model.
        if (cost >= 2) openAI.imageURL(HIGH_QUALITY_IMAGE_MODEL, prompt, "1024x1024")
        else openAI.imageURL(LOW_QUALITY_IMAGE_MODEL, prompt, "512x512")
    }

    // A refused payment (too few tokens) drops the answer and says why.
    private suspend fun paidRequest(
        cost: Int,
        isAd: Boolean,
        parseAIRequest: (String) -> Unit,
        onError: () -> Unit,
        request: suspend () -> String
    ) {
        // The request runs before any payment, so a failed call costs no tokens. Only IOException
        // and OpenAIAPIException are turned into onError; other exceptions leave this function.
        val answer = try {
            request()
        } catch (e: IOException) {
            Log.e("AddEditDreamViewModel", "AI request failed (cost $cost)", e)
            onError()
            return
        } catch (e: OpenAIAPIException) {
            Log.e("AddEditDreamViewModel", "AI request failed (cost $cost)", e)
            onError()
            return
        }
        // An ad-paid request and a zero-cost one, such as a title, skip payment. For a cost of 2
        // without an ad, consumeDreamTokens(2) must return Success before the answer is used.
        if (!isAd && cost > 0) {
            val payment = authRepository.consumeDreamTokens(cost)
            if (payment !is Resource.Success) {
                // The answer already fetched is dropped here, and the repository's message is
                // shown when it has one.
                onAIError(payment.message ?: "Not enough dream tokens")
                return
            }
        }
        // parseAIRequest runs only after a successful request and, when one is required, a
        // successful payment.
        parseAIRequest(answer)
    }

    // The reply becomes the dream's title.
    fun parseTitleRequest(): (String) -> Unit = ScreenGraphEventLambda(this, TITLE)

    /**
     * Ends every AI result's loading and says the request failed (or message).
     */
    fun onAIError(message: String = "Couldn't get an AI response :(") {
        // All six flags are cleared in one update, so a failure also ends the spinner of any other
        // request still running.
        _addEditDreamState.update {
            it.copy(
                dreamAIExplanation = it.dreamAIExplanation.copy(isLoading = false),
                dreamAIAdvice = it.dreamAIAdvice.copy(isLoading = false),
                dreamAIImage = it.dreamAIImage.copy(isLoading = false),
                dreamAIMoodAnalyser = it.dreamAIMoodAnalyser.copy(isLoading = false),
                dreamAIStory = it.dreamAIStory.copy(isLoading = false),
                dreamAIQuestionAnswer = it.dreamAIQuestionAnswer.copy(isLoading = false)
            )
        }
        // showSnackbar suspends until the bar is dismissed, so it runs in its own coroutine and
        // onAIError returns at once. The host is read from the state as it is when that coroutine
        // starts.
        viewModelScope.launch {
            addEditDreamState.value.snackBarHostState.value.showSnackbar(
                message = message,
                actionLabel = "Dismiss"
            )
        }
    }

    /**
     * These model ids are handed to the client as they stand, and makeAIRequest and
     * makeAIImageRequest pick between each pair by cost.
     */
    private companion object {
        const val AI_MODEL = "gpt-4o-mini"
        const val ADVANCED_AI_MODEL = "gpt-4o"
        const val LOW_QUALITY_IMAGE_MODEL = "dall-e-2"
        const val HIGH_QUALITY_IMAGE_MODEL = "dall-e-3"

        // ScreenGraphEventLambda sets the title for any kind past 10.
        const val TITLE = 11
    }
}
