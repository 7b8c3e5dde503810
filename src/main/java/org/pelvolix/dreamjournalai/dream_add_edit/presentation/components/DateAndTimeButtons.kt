/*
 * Lays out the details page's date button on its own full-width row, with the sleep-time and
 * wake-time buttons sharing the row below. Each button takes its text from
 * addEditDreamState.dreamInfo. Each click comes from DateAndTimeButtonsVisibilityLambda with a
 * fixed index: 0 for date, 1 for sleep time, 2 for wake time. All three buttons share
 * DreamDetailButton, so they look the same.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * The date, sleep-time and wake-time buttons of the details page; each opens its picker
 * (DateAndTimeButtonsVisibilityLambda 0, 1, 2), which InfoPage declares.
 */
@Composable
fun DateAndTimeButtonsLayout(addEditDreamState: AddEditDreamState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The click objects are created again on each recomposition, as they are not remembered.
        DateButton(
            addEditDreamState,
            Modifier.fillMaxWidth(),
            DateAndTimeButtonsVisibilityLambda(addEditDreamState, 0)
        )
        // Both buttons take weight 1f, so they split the row's width equally after the 8 dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SleepTimeButton(
                addEditDreamState,
                Modifier.weight(1f),
                DateAndTimeButtonsVisibilityLambda(addEditDreamState, 1)
            )
            WakeTimeButton(
                addEditDreamState,
                Modifier.weight(1f),
                DateAndTimeButtonsVisibilityLambda(addEditDreamState, 2)
            )
        }
    }
}

@Composable
fun DateButton(addEditDreamState: AddEditDreamState, modifier: Modifier, onClick: () -> Unit) {
    // Labels are literal English strings, while the value comes straight from dreamInfo with no
    // formatting here.
    DreamDetailButton("Date", addEditDreamState.dreamInfo.dreamDate, modifier, onClick)
}

@Composable
fun SleepTimeButton(addEditDreamState: AddEditDreamState, modifier: Modifier, onClick: () -> Unit) {
    DreamDetailButton("Sleep Time", addEditDreamState.dreamInfo.dreamSleepTime, modifier, onClick)
}

@Composable
fun WakeTimeButton(addEditDreamState: AddEditDreamState, modifier: Modifier, onClick: () -> Unit) {
    DreamDetailButton("Wake Time", addEditDreamState.dreamInfo.dreamWakeTime, modifier, onClick)
}

// Shows the label alone until a value is set.
@Composable
private fun DreamDetailButton(label: String, value: String, modifier: Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = colorResource(R.color.white))
    ) {
        // A value that is empty or only spaces gives "Sleep Time"; a value of "23:00" gives "Sleep
        // Time: 23:00".
        Text(if (value.isBlank()) label else "$label: $value")
    }
}
