/*
 * Lays out the interpretation page from top to bottom: the model toggle, the Interpret Dreams
 * button, a payment row, and then either a spinner or the interpretation text. The button checks
 * chosenDreams first. With fewer than two it runs selectOneMoreDream in scope, and otherwise it
 * asks for the payment sheet. That row appears while massInterpretationSheetVisible is true and
 * reports the choice through onPageEvent. interpretChosenDreamsWithAd is a thin adapter that
 * routes the ad flow's events to the main-screen handler.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.app.Activity
import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * The interpretation page: the model to use, the button that asks how to pay, the payment choice
 * (onPageEvent 0 dream tokens, 1 a rewarded ad) and the interpretation read last.
 */
@Composable
fun MassInterpretationResultPage(
    interpretDreamsScreenState: InterpretDreamsScreenState,
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    snackBarHostState: SnackbarHostState,
    scope: CoroutineScope,
    pagerState: PagerState,
    onPageEvent: (Int) -> Unit,
    vibrator: Vibrator
) {
    // The one chosen from the history, else the newest.
    val shown = interpretDreamsScreenState.chosenMassInterpretation
        .takeIf { it.interpretation.isNotEmpty() }
        ?: interpretDreamsScreenState.massInterpretations.firstOrNull()
    // shown is null only when the chosen interpretation's text is empty and massInterpretations is
    // empty too. In that case nothing is drawn below the buttons unless the page is loading.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each pair maps a button label to a model constant, so adding a pair adds a button
            // with the same selected and unselected handling.
            listOf(
                "Standard AI" to InterpretDreamsScreenState.STANDARD_MODEL,
                "Advanced AI" to InterpretDreamsScreenState.ADVANCED_MODEL
            ).forEach { (label, model) ->
                if (interpretDreamsScreenState.model == model) {
                    // The active model is drawn filled and its click does nothing, so only
                    // choosing the other model sends UpdateModel.
                    Button(onClick = {}) { Text(text = label) }
                } else {
                    OutlinedButton(onClick = { onEvent(InterpretDreamsToolEvent.UpdateModel(model)) }) {
                        Text(text = label, color = Color.White)
                    }
                }
            }
        }
        Button(
            onClick = {
                vibrator.vibrateWithEffect()
                if (interpretDreamsScreenState.chosenDreams.size < 2) {
                    // For example, with one chosen dream 1 < 2 holds, so the sheet is not
                    // requested and selectOneMoreDream gets the pager and the snackbar host. With
                    // two chosen dreams the sheet is requested instead.
                    scope.launch { selectOneMoreDream(pagerState, snackBarHostState) }
                } else {
                    onEvent(InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState(true))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.RedOrange).copy(alpha = 0.8f)
            )
        ) {
            Text(text = "Interpret Dreams")
        }
        if (interpretDreamsScreenState.massInterpretationSheetVisible) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // This row never hides itself, because a press here only calls onPageEvent.
                Button(onClick = { onPageEvent(0) }) {
                    // The price in the label comes from INTERPRETATION_COST, so the text follows
                    // that constant.
                    Text(text = "${InterpretDreamsScreenState.INTERPRETATION_COST} Dream Tokens")
                }
                Button(onClick = { onPageEvent(1) }) {
                    Text(text = "Watch Ad")
                }
            }
        }
        // Loading takes priority over the text. While isMassInterpretationsLoading is set, the
        // spinner replaces any earlier interpretation.
        if (interpretDreamsScreenState.isMassInterpretationsLoading) {
            CircularProgressIndicator(color = Color.White)
        } else if (shown != null) {
            // The full text is shown with no line limit, and the column's vertical scroll handles
            // long interpretations.
            Text(
                text = shown.interpretation,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(id = R.color.light_black).copy(alpha = 0.7f),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(12.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White
            )
        }
    }
}

/**
 * Interprets the chosen dreams after a rewarded ad, with no dream tokens spent.
 */
fun interpretChosenDreamsWithAd(
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    activity: Activity,
    launchInterstitialAdEvery: Int,
    onMainEvent: (MainScreenEvent) -> Unit
) {
    showInterpretDreamsWithAd(onEvent, activity, launchInterstitialAdEvery) {
        // Every event from the ad flow is cast to MainScreenEvent, and an event of any other type
        // would throw ClassCastException here.
        onMainEvent(it as MainScreenEvent)
    }
}
