package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.navigation.ScreenGraphEventLambda

/**
 * The AI page's requests. isAd (the events' third flag) pays with a rewarded ad: the request is
 * made at the reward and spends nothing. Otherwise the request is made at once and spends its
 * amount of dream tokens once the answer has come.
 */
fun AddEditDreamViewModel.payAndRequest(activity: Activity, isAd: Boolean, request: suspend () -> Unit) {
    if (isAd) {
        activity.runOnUiThread {
            loadInterstitial(activity, { viewModelScope.launch { request() } }, {})
        }
    } else {
        viewModelScope.launch { request() }
    }
}

// Asks the chat model; kind (of ScreenGraphEventLambda) is the result's loading flag, kind + 1
// its text.
private fun AddEditDreamViewModel.chatRequest(
    activity: Activity,
    isAd: Boolean,
    amount: Int,
    kind: Int,
    prompt: () -> String
) = payAndRequest(activity, isAd) {
    val setLoading = ScreenGraphEventLambda(this, kind)
    setLoading(true)
    makeAIRequest(
        prompt(),
        amount,
        parseAIRequest = {
            ScreenGraphEventLambda(this, kind + 1)(it)
            setLoading(false)
        },
        { onAIError() },
        isAd
    )
}

fun AddEditDreamViewModel.generateAIResponse(event: AddEditDreamEvent.ClickGenerateAIResponse) =
    chatRequest(event.activity, event.isAd, event.amount, 1) {
        "Interpret this dream and explain what it may mean: ${event.dreamPrompt}"
    }

fun AddEditDreamViewModel.generateAIAdvice(event: AddEditDreamEvent.ClickGenerateAIAdvice) =
    chatRequest(event.activity, event.isAd, event.amount, 3) {
        "Give the dreamer advice drawn from this dream: ${event.dreamPrompt}"
    }

fun AddEditDreamViewModel.generateMood(event: AddEditDreamEvent.ClickGenerateMood) =
    chatRequest(event.activity, event.isAd, event.cost, 5) {
        "Describe the mood and emotions of this dream: ${event.value}"
    }

fun AddEditDreamViewModel.generateStory(event: AddEditDreamEvent.ClickGenerateStory) =
    chatRequest(event.activity, event.isAd, event.cost, 7) {
        "Write a short story based on this dream: ${event.value}"
    }

// The question is the one typed in the question pop-up.
fun AddEditDreamViewModel.generateFromQuestion(event: AddEditDreamEvent.ClickGenerateFromQuestion) =
    chatRequest(event.activity, event.isAd, event.cost, 9) {
        "Answer this question about the dream. Question: " +
            "${addEditDreamState.value.dreamAIQuestionAnswer.question} Dream: ${event.value}"
    }

fun AddEditDreamViewModel.generateAIImage(event: AddEditDreamEvent.ClickGenerateAIImage) =
    payAndRequest(event.activity, event.isAd) {
        _addEditDreamState.update { it.copy(dreamAIImage = it.dreamAIImage.copy(isLoading = true)) }
        makeAIImageRequest(
            "A dreamlike painting of this dream: ${event.dreamPrompt}",
            event.amount,
            { url ->
                _addEditDreamState.update {
                    it.copy(dreamAIImage = it.dreamAIImage.copy(response = url, isLoading = false))
                }
            },
            { onAIError() },
            event.isAd
        )
    }
