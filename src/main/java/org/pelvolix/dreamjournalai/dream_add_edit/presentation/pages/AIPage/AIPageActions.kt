package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.app.Activity
import android.os.VibrationEffect
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/*
 * The coroutine blocks AIPageCallback0 and AIPageCallback13 launch: Part1 refuses a payment the
 * balance is short of, Part2 sends the token-paid request, Part5 to Part10 say the dream is too
 * short.
 */

fun aiPage17Part1(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokens17(addEditDreamState) }

fun aiPage10Part1(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokens10(addEditDreamState) }

fun aiPage10Part2(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    detailState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { dispatchGenerateAiImage10(onAddEditDreamEvent, detailState, activity, amount) }

fun aiPage14Part1(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { showNotEnoughTokens14(addEditDreamState) }

fun aiPage14Part2(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { dispatchGenerateAiResponse14(onAddEditDreamEvent, contentState, activity, amount) }

fun aiPage26Part1(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageNotEnoughTokensSnackbar(addEditDreamState) }

fun aiPage26Part2(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    contentState: String,
    activity: Activity,
    amount: Int
): suspend CoroutineScope.() -> Unit = { aiPageGenerateMoodEvent(onAddEditDreamEvent, contentState, activity, amount) }

fun aiPage28Part5(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

fun aiPage28Part6(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

fun aiPage28Part7(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbar(addEditDreamState) }

fun aiPage28Part8(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

fun aiPage28Part9(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

fun aiPage28Part10(addEditDreamState: AddEditDreamState): suspend CoroutineScope.() -> Unit =
    { aiPageDreamTooShortSnackbarTwo(addEditDreamState) }

// The click of an AI button.
@RequiresApi(29)
fun defaultVibrationEffect(): VibrationEffect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
