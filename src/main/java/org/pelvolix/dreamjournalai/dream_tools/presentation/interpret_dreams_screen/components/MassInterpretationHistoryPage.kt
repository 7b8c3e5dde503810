/*
 * Lists saved mass interpretations and handles deleting them with an undo. A tap on a row chooses
 * that interpretation and scrolls the pager. A long press chooses it and calls
 * resetLongPressTrigger. While bottomDeleteCancelSheetVisible is set, the sheet sends
 * DeleteMassInterpretation for chosenMassInterpretation, hides itself and offers Undo in a
 * snackbar. Every change leaves through onEvent as an InterpretDreamsToolEvent, and scope runs
 * both the snackbar and the pager scroll.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.content.Context
import android.os.Vibrator
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.ActionBottomSheet
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * Reads everything from interpretDreamsScreenState and never changes it directly. The sheet and
 * the rows meet through chosenMassInterpretation, which row clicks set by sending
 * ChooseMassInterpretation before anything else.
 */
@Composable
fun MassInterpretationHistoryPage(
    interpretDreamsScreenState: InterpretDreamsScreenState,
    snackbarHostState: SnackbarHostState,
    pagerState: PagerState,
    scope: CoroutineScope,
    onEvent: (InterpretDreamsToolEvent) -> Unit
) {
    val context = LocalContext.current
    // The service is looked up again on every recomposition, and a null result would make the
    // non-null cast throw.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // One flag is remembered for the whole page and handed to every row, so a long press on any
    // row sets the same value. remember keeps it across recompositions but not once this
    // composable leaves the composition.
    val isLongPressTriggered = remember { mutableStateOf(false) }
    if (interpretDreamsScreenState.bottomDeleteCancelSheetVisible) {
        // The sheet is shown only while bottomDeleteCancelSheetState is true. Cancel clears it and
        // resets the type to NONE.
        ActionBottomSheet(
            modifier = Modifier.fillMaxWidth(),
            title = "Delete this Interpretation?",
            description = "Are you sure you want to delete this interpretation?",
            buttonText = "Delete",
            onButtonClick = {
                vibrator.vibrateWithEffect()
                val deleted = interpretDreamsScreenState.chosenMassInterpretation
                onEvent(InterpretDreamsToolEvent.DeleteMassInterpretation(deleted))
                onEvent(InterpretDreamsToolEvent.ToggleBottomDeleteCancelSheetState(false))
                scope.launch {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // pressed, so it runs inside scope.
                    val result = snackbarHostState.showSnackbar(
                        message = "Interpretation deleted",
                        actionLabel = "Undo"
                    )
                    // Undo stores the interpretation again.
                    if (result == SnackbarResult.ActionPerformed) {
                        // deleted was captured before DeleteMassInterpretation was sent, so Undo
                        // restores that same object even if chosenMassInterpretation has changed
                        // by the time the snackbar returns.
                        onEvent(InterpretDreamsToolEvent.RestoreMassInterpretation(deleted))
                    }
                }
            },
            onCancel = {
                onEvent(
                    InterpretDreamsToolEvent.ToggleBottomDeleteCancelSheetState(false)
                )
            }
        )
    }
    // Because the key includes the index, deleting a row changes the key of every row below it, so
    // those rows are treated as new items rather than as moved ones.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        // The key joins updated with the index because LazyColumn requires unique keys, and two
        // interpretations may share the same updated value.
        itemsIndexed(
            items = interpretDreamsScreenState.massInterpretations,
            key = { index, interpretation ->
                "${interpretation.date}_$index"
            }
        ) { index, interpretation ->
            InterpretationHistoryItem(
                interpretation = interpretation,
                isLongPressTriggered = isLongPressTriggered,
                // A tap reads the interpretation on the result page.
                onExpandInterpretationClick = {
                    onEvent(
                        InterpretDreamsToolEvent.ChooseMassInterpretation(
                            interpretation
                        )
                    )
                    scope.launch { scrollToSecondPage(pagerState) }
                },
                // A long press offers to delete it.
                onDeleteInterpretationClick = {
                    onEvent(
                        InterpretDreamsToolEvent.ChooseMassInterpretation(
                            interpretation
                        )
                    )
                    resetLongPressTrigger(vibrator, onEvent, isLongPressTriggered)
                },
            )
        }
    }
}

/**
 * One saved interpretation: its date, model and opening lines. A tap opens it; a long press sets
 * isLongPressTriggered and asks to delete it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InterpretationHistoryItem(
    interpretation: MassInterpretation,
    isLongPressTriggered: MutableState<Boolean>,
    onExpandInterpretationClick: () -> Unit,
    onDeleteInterpretationClick: () -> Unit
) {
    // interpretation.date is read as epoch milliseconds and shown as a short month, an unpadded
    // day and a four-digit year, in the device's default locale and time zone. The formatter is
    // built anew on each recomposition.
    val date = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(interpretation.date))
    // Modifier order matters here. The first padding is an outer margin that stays outside the
    // rounded background and the click area, and the last padding insets the text inside the card.
    // The long click sets the shared flag before it calls the delete callback.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.light_black).copy(alpha = 0.7f),
                RoundedCornerShape(8.dp)
            )
            .combinedClickable(
                onClick = onExpandInterpretationClick,
                onLongClick = {
                    isLongPressTriggered.value = true
                    onDeleteInterpretationClick()
                }
            )
            .padding(12.dp)
    ) {
        // This is the metadata line. For example, a row with three dream IDs shows its date, then
        // "3 dreams", then the model name, separated by middle dots.
        Text(
            text = "$date · ${interpretation.listOfDreamIDs.size} dreams · ${interpretation.model}",
            style = MaterialTheme.typography.labelMedium,
            color = Color.White.copy(alpha = 0.7f)
        )
        // Shows only a three-line preview, and longer text ends in an ellipsis.
        Text(
            text = interpretation.interpretation,
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}
