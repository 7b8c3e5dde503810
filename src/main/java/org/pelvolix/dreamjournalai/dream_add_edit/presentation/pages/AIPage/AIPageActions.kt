/*
 * Wraps each single suspend call in a suspend CoroutineScope block, so the click handlers can pass
 * it straight to scope.launch(block = ...). A factory only captures its arguments when called; the
 * wrapped call runs only when the launched block runs. The image, interpretation and mood
 * factories forward amount unchanged, so the request side receives the amount the pop-up chose. A
 * predefined click vibration effect is also kept here, and it needs API 29.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import android.os.VibrationEffect
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/*
 * The coroutine blocks AIPopUpTokenClick and ShowAIPopUpClick launch: ...NotEnoughTokens refuses a
 * payment the balance is short of, ...RequestWithTokens sends the token-paid request,
 * ...DreamTooShort says the dream is too short.
 */

fun adviceNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokensForAdvice(addEditDreamState) }

/**
 * The state is captured at factory time, so the refusal reflects the state that was current when
 * the click happened.
 */
fun imageNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokensForImage(addEditDreamState) }

/**
 * detailState is the description text, passed into the image request together with the activity.
 */
fun imageRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    detailState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { dispatchGenerateAiImage(onAddEditDreamEvent, detailState, activity, amount) }

fun interpretationNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokensForInterpretation(addEditDreamState) }

/**
 * This mirrors imageRequestWithTokens but goes to dispatchGenerateAiResponse.
 */
fun interpretationRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { dispatchGenerateAiResponse(onAddEditDreamEvent, contentState, activity, amount) }

/**
 * Unlike advice, image and interpretation, the mood refusal uses the generic
 * aiPageNotEnoughTokensSnackbar.
 */
fun moodNotEnoughTokens(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageNotEnoughTokensSnackbar(addEditDreamState) }

/**
 * The content text, activity and amount pass unchanged into aiPageGenerateMoodEvent.
 */
fun moodRequestWithTokens(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { aiPageGenerateMoodEvent(onAddEditDreamEvent, contentState, activity, amount) }

/**
 * Image, interpretation and advice share aiPageDreamTooShortSnackbar, so their too-short messages
 * come from a single function.
 */
fun imageDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

fun interpretationDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

fun adviceDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

/**
 * Question, story and mood share the second snackbar, aiPageDreamTooShortSnackbarTwo, instead.
 */
fun questionDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

fun storyDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

/**
 * This is identical to storyDreamTooShort apart from its name.
 */
fun moodDreamTooShort(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

// The click of an AI button.
@RequiresApi(29)
fun defaultVibrationEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
