/*
 * Shows a confirm-or-cancel sheet body with a title, a description and two buttons. It hands them
 * as one slot to ActionBottomSheetContent, which stacks them in a centered column that slides in
 * when first composed. Neither button hides the sheet here; each only calls its callback, so the
 * caller decides what happens next.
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

// Action Bottom Sheet Composable
@Composable
fun ActionBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    onCancel: () -> Unit
) {

    // The slot receives the whole sheet body (title, description and buttons), not just the button
    // row.
    ActionBottomSheetContent {
        // The title's nightBlue color is fixed here; only its text comes from the caller.
        Text(
            text = title,
            style = MaterialTheme.typography.headlineLarge,
            color = colorResource(id = R.color.nightBlue),
            overflow = TextOverflow.Ellipsis
        )

        // This leaves 8dp between the title and the description, and the later spacer leaves 6dp
        // between the description and the buttons.
        Spacer(modifier = Modifier.height(8.dp))
        // The description sits in its own Row, sized to its text and centered by the parent
        // column.
        Row {
            Text(
                text = description,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Title and description scroll nowhere; long text is only ellipsized when it exceeds the
        // available space.
        Spacer(modifier = Modifier.height(6.dp))

        // SpaceAround gives equal room on both sides of each of the two buttons, spreading them
        // apart across the full width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {

            // Only the confirm button carries an extra 8dp padding; the Cancel button has none.
            Button(
                onClick = { onButtonClick() },
                modifier = Modifier.padding(8.dp),

                ) {
                // Both button labels are drawn white in headlineLarge, the same style as the
                // title.
                Text(
                    text = buttonText,
                    color = colorResource(id = R.color.white),
                    style = MaterialTheme.typography.headlineLarge
                )
            }
            FilledTonalButton(
                onClick = {
                    onCancel()
                }
            ) {
                // The cancel label is fixed text, not taken from a parameter.
                Text(
                    text = "Cancel",
                    color = colorResource(id = R.color.white),
                    style = MaterialTheme.typography.headlineLarge
                )
            }

        }
    }
}

/**
 * Wraps the given content in a full-width column that is centered horizontally, padded 8dp, and
 * animated both when it appears and when its size changes.
 */
@Composable
fun ActionBottomSheetContent(
    buttonRow: @Composable () -> Unit
) {

    // Kept with remember, so the flag resets to false whenever this composable leaves and
    // re-enters composition.
    var goAway by remember {
        mutableStateOf(false)
    }

    // The content slides in over 500 ms when first shown, and shrinks over 500 ms if goAway
    // becomes true.
    AnimatedVisibility(
        visible = !goAway,
        enter = slideInVertically(animationSpec = tween(durationMillis = 500)),
        exit = shrinkVertically(animationSpec = tween(durationMillis = 500))
    ) {


        // animateContentSize comes before padding, so the animated size includes the 8dp padding
        // and changes in content height resize smoothly.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The slot runs inside the Column, so its children stack from top to bottom.
            buttonRow()
        }
    }

}
