/*
 * Builds the control row for reading several dream interpretations at once. A "Read All" button
 * calls onReadAllClicked directly. A subject drop-down forwards its boolean selection list through
 * onUpdateBooleanList and its selected index list through selectedIndices. Once any drop-down
 * entry is selected, a second "Read" button appears. It reports an AllSelected value built from
 * the state's current subject title and marker id. The caller owns all state and receives every
 * change through these callbacks.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/* Bottom sheet for mass interpretation */
@Composable
fun BottomModalSheetMassInterpretation(
    dreamTokens: Int,
    state: InterpretDreamsScreenState,
    onUpdateBooleanList: (List<Boolean>) -> Unit,
    selectedIndices: (List<Int>) -> Unit,
    onUpdateAllSelected: (AllSelected) -> Unit,
    onReadAllClicked: () -> Unit,
    modifier: Modifier
) {
    // The row takes 90% of the available width, so it sits narrower than the sheet.
    Row(
        modifier = modifier
            .fillMaxWidth(0.9f)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(8.dp))
        Button(
            onClick = {
                onReadAllClicked()
            },
            enabled = true
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                text = "Read All",
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
        }

        // The weighted spacer and the weighted drop-down split the leftover width equally, pushing
        // the drop-down to the right.
        Spacer(modifier = Modifier.weight(1f))
        ModalBottomSheetSubjectDropDown(
            modifier = Modifier.weight(1f),
            selectedSubjectName = state.newSubjectTitle,
            onSelected = {
                onUpdateBooleanList(it)
            },
            onListIntSelected = {
                if (it != null) {
                    // A null index list from the drop-down is dropped, so the caller only ever
                    // receives a real list.
                    selectedIndices(it)
                }
            }
        )

        // With no entry selected, or an empty list, the "Read" button is not composed at all.
        if (state.isDropDownSelected.any { it == true }) {

            val hasSelected = state.isDropDownSelected.any { it }

            // Within this branch at least one entry is true, so hasSelected is true, giving a
            // white container and an enabled button.
            val color = if (hasSelected) Color.White else MightyWhite
            val enabled = hasSelected

            // Clicking marks everything as selected for the chosen subject, for example subject
            // "Flying" with its marker id, and hands that to onUpdateAllSelected.
            Button(
                enabled = enabled,
                onClick = {
                    val newAllSelected = AllSelected(
                        isAllSelected = true,
                        selectedSubject = state.newSubjectTitle,
                        subjectId = state.uniqueDreamMarkerId
                    )
                    onUpdateAllSelected(newAllSelected)
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = color
                )
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .wrapContentHeight(),
                    text = "Read",
                    textAlign = TextAlign.Center,
                    color = Color.Black,
                    style = MaterialTheme.typography.titleSmall
                )
            }

        }
    }
}
