package org.pelvolix.dreamjournalai.dream_add_edit.domain

import android.app.Activity
import android.os.Vibrator
import java.time.LocalDate
import java.time.LocalTime
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryWord

/**
 * Everything the add/edit screen and its pages send to AddEditDreamViewModel.
 */
sealed class AddEditDreamEvent {
    /**
     * Holds a live Activity reference, so keeping this event keeps that Activity reachable.
     */
    data class ClickGenerateFromQuestion(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()

    /**
     * Equality includes the Activity, so the same text from another Activity compares unequal.
     */
    data class ClickGenerateMood(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()

    /**
     * Carries the same fields as the mood and question events: text, Activity, ad flag and cost.
     */
    data class ClickGenerateStory(val value :String, val activity: Activity, val isAd : Boolean, val cost: Int) : AddEditDreamEvent()

    /**
     * Carries the whole DictionaryWord, not only its text.
     */
    data class ClickWord(val word: DictionaryWord) : AddEditDreamEvent()

    /**
     * A data object has one shared instance, so this event carries no word or query.
     */
    data object FilterDreamWordInDictionary : AddEditDreamEvent()

    /**
     * Singleton with no payload; every FlagDreamContent is equal to every other.
     */
    data object FlagDreamContent : AddEditDreamEvent()

    /**
     * Payload-free singleton, so repeated sends cannot be told apart.
     */
    data object GetDreamTokens : AddEditDreamEvent()

    /**
     * Singleton with no payload; it carries no word list itself.
     */
    data object GetUnlockedWords : AddEditDreamEvent()

    /**
     * As a data object, toString prints "LoadWords" rather than a hash.
     */
    data object LoadWords : AddEditDreamEvent()

    /**
     * Singleton with no payload; every reference points to the same object.
     */
    data object OnCleared : AddEditDreamEvent()

    /**
     * Lambdas compare by reference, so two SaveDream events are equal only when they hold the same
     * callback.
     */
    data class SaveDream(val onSaveSuccess: () -> Unit) : AddEditDreamEvent()

    /**
     * Payload-free singleton; each send is the same instance.
     */
    data object StartListening : AddEditDreamEvent()

    /**
     * Defaults to false, so ToggleBottomSheetState() sets false rather than flipping the current
     * state.
     */
    data class ToggleBottomSheetState(val value : Boolean = false) : AddEditDreamEvent()

    /**
     * Carries the target state explicitly, and unlike the bottom-sheet event it has no default.
     */
    data class ToggleDialogState(val value: Boolean) : AddEditDreamEvent()

    /**
     * The value is the state to set, not a request to flip it.
     */
    data class ToggleDreamAdvicePopUpState(val value: Boolean) : AddEditDreamEvent()

    /**
     * The value is set directly, so false is a valid explicit reset.
     */
    data class ToggleDreamHasChanged(val value : Boolean) : AddEditDreamEvent()

    /**
     * No default here, so every caller must pass the intended state.
     */
    data class ToggleDreamImageGenerationPopUpState(val value: Boolean) : AddEditDreamEvent()

    /**
     * Equality compares the value, so two events with the same state are equal.
     */
    data class ToggleDreamInterpretationPopUpState(val value: Boolean) : AddEditDreamEvent()

    /**
     * Holds the target visibility, not a flip of the current one.
     */
    data class ToggleDreamMoodPopUpState(val value: Boolean) : AddEditDreamEvent()

    /**
     * The value is the state to apply, and it has no default.
     */
    data class ToggleDreamQuestionPopUpState(val value: Boolean) : AddEditDreamEvent()

    /**
     * Holds the target state; two events with the same value compare equal.
     */
    data class ToggleDreamStoryPopUpState(val value: Boolean) : AddEditDreamEvent()

    // The events below had no piece of their own; the screens and pages send them.

    /**
     * Generation requests of the AI page: the dream text, the Activity (for the ad path), whether
     * the result is paid with an ad, and the token amount.
     */
    data class ClickGenerateAIResponse(
        val dreamPrompt: String,
        val activity: Activity,
        val isAd: Boolean,
        val amount: Int
    ) : AddEditDreamEvent()

    data class ClickGenerateAIAdvice(
        val dreamPrompt: String,
        val activity: Activity,
        val isAd: Boolean,
        val amount: Int
    ) : AddEditDreamEvent()

    data class ClickGenerateAIImage(
        val dreamPrompt: String,
        val activity: Activity,
        val isAd: Boolean,
        val amount: Int
    ) : AddEditDreamEvent()

    data class ChangeQuestionOfDream(val value: String) : AddEditDreamEvent()

    data class ClickBuyWord(
        val dictionaryWord: DictionaryWord,
        val isAd: Boolean,
        val activity: Activity
    ) : AddEditDreamEvent()

    // Leaving the screen: the save dialog, and the vibration its buttons give.
    data class OpenAlertDialog(val vibrator: Vibrator?) : AddEditDreamEvent()
    data object CloseAlertDialog : AddEditDreamEvent()
    data class TriggerVibration(val vibrator: Vibrator?) : AddEditDreamEvent()

    // The details page. The pickers send the date as LocalDate.toString() and times as
    // "hours:minutes"; the restart lambdas send the same values as LocalDate/LocalTime.
    data class SetDreamDate(val value: String) : AddEditDreamEvent()
    data class SetSleepTime(val value: String) : AddEditDreamEvent()
    data class SetWakeTime(val value: String) : AddEditDreamEvent()
    data class ChangeDreamDate(val value: LocalDate) : AddEditDreamEvent()
    data class ChangeDreamSleepTime(val value: LocalTime) : AddEditDreamEvent()
    data class ChangeDreamWakeTime(val value: LocalTime) : AddEditDreamEvent()
    data class UpdateLucidity(val value: Int) : AddEditDreamEvent()
    data class UpdateVividness(val value: Int) : AddEditDreamEvent()
    data class UpdateDreamEmotion(val value: Int) : AddEditDreamEvent()
    data class ChangeLucidity(val value: Int) : AddEditDreamEvent()
    data class ChangeVividness(val value: Int) : AddEditDreamEvent()
    data class ChangeMood(val value: Int) : AddEditDreamEvent()
    data class ChangeIsLucid(val value: Boolean) : AddEditDreamEvent()
    data class ChangeNightmare(val value: Boolean) : AddEditDreamEvent()
    data class ChangeRecurrence(val value: Boolean) : AddEditDreamEvent()
    data class ChangeFavorite(val value: Boolean) : AddEditDreamEvent()
    data class ChangeFalseAwakening(val value: Boolean) : AddEditDreamEvent()

    // The index of the chosen background in Dream.dreamBackgroundImages.
    data class ChangeDreamBackgroundImage(val value: Int) : AddEditDreamEvent()
}
