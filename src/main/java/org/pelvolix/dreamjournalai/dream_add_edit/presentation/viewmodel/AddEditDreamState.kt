package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import java.time.LocalDate
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * What the add/edit screen shows: the dream's details, each AI result, and the screen's own flags.
 * The three picker states are fields so the Java click lambdas can open them.
 */
data class AddEditDreamState(
    val dreamInfo: DreamInfo = DreamInfo(),
    val dreamAIExplanation: DreamAIExplanation = DreamAIExplanation(),
    val dreamAIAdvice: DreamAIAdvice = DreamAIAdvice(),
    val dreamAIImage: DreamAIImage = DreamAIImage(),
    val dreamAIMoodAnalyser: DreamMoodAIAnalyser = DreamMoodAIAnalyser("", false, null),
    val dreamAIStory: DreamStoryGeneration = DreamStoryGeneration("", false, null),
    val dreamAIQuestionAnswer: DreamQuestionAIAnswer = DreamQuestionAIAnswer(),
    val dreamGeneratedDetails: DreamAIGeneratedDetails = DreamAIGeneratedDetails(),
    val dialogState: Boolean = false,
    // The AI page's pop-ups, one per tool.
    val isDreamInterpretationPopUpShowing: Boolean = false,
    val isDreamAdvicePopUpShowing: Boolean = false,
    val isDreamImageGenerationPopUpShowing: Boolean = false,
    val isDreamMoodPopUpShowing: Boolean = false,
    val isDreamStoryPopUpShowing: Boolean = false,
    val isDreamQuestionPopUpShowing: Boolean = false,
    val dreamIsSavingLoading: Boolean = false,
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val dreamHasChanged: Boolean = false,
    val dreamContentChanged: Boolean = false,
    val unlockedWords: MutableList<String> = mutableListOf(),
    // The Words page: the dictionary, the words of it the dream's text holds, and the word whose
    // unlock sheet is open.
    val dictionaryWords: List<DictionaryWord> = emptyList(),
    val filteredWords: List<DictionaryWord> = emptyList(),
    val clickedWord: DictionaryWord = DictionaryWord("", "", false, 0),
    val isShowTokensDialog: Boolean = false,
    val dreamTokens: Int = 0,
    val snackBarHostState: MutableState<SnackbarHostState> = mutableStateOf(SnackbarHostState()),
    @JvmField val calendarState: UseCaseState = UseCaseState(),
    @JvmField val sleepTimePickerState: UseCaseState = UseCaseState(),
    @JvmField val wakeTimePickerState: UseCaseState = UseCaseState(),
) {
    // Leaving asks nothing while the dream has no unsaved change.
    val isDreamExitOff: Boolean get() = !dreamHasChanged
}

/**
 * The details page's values, saved with the dream. dreamDate is "MMM d, yyyy" (the lists group by
 * it), times are "hours:minutes", and dreamBackgroundImage is an index into
 * Dream.dreamBackgroundImages (-1 until one is chosen).
 */
data class DreamInfo(
    val dreamId: String? = null,
    val dreamUID: String? = null,
    val dreamDate: String = LocalDate.now().format(DREAM_DATE_FORMAT),
    val dreamSleepTime: String = "",
    val dreamWakeTime: String = "",
    val dreamIsFavorite: Boolean = false,
    val dreamIsLucid: Boolean = false,
    val dreamIsNightmare: Boolean = false,
    val dreamIsRecurring: Boolean = false,
    val dreamIsFalseAwakening: Boolean = false,
    val dreamLucidity: Int = 0,
    val dreamEmotion: Int = 0,
    val dreamVividness: Int = 0,
    val dreamTimeOfDay: String = "",
    val dreamBackgroundImage: Int = -1,
)

val DREAM_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
