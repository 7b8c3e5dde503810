/*
 * Draws one dream as a compact row, with a text column on the left and edit and delete buttons on
 * the right. Every tap vibrates first and is reported as a DreamLiteCardEvent, which leaves the
 * action to the caller. Delete is reported only after the user confirms in a snackbar.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * The events carry no dream, so the caller's onEvent must already know which dream the card shows.
 */
sealed class DreamLiteCardEvent {
    data object OnDreamClicked : DreamLiteCardEvent()
    data object OnEditDreamClicked : DreamLiteCardEvent()
    data object OnDeleteDreamClicked : DreamLiteCardEvent()
}

/**
 * A short card of a dream: its title, caption and opening lines, marked when lucid, with edit and
 * delete buttons. Delete asks first, in a snackbar.
 */
@Composable
fun DreamLiteCard(
    onEvent: (DreamLiteCardEvent) -> Unit,
    isLucid: Boolean,
    dream: Dream,
    modifier: Modifier,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    vibrator: Vibrator,
    caption: String
) {
    // The outer padding sits outside the background, so neighbouring cards are spaced apart. The
    // clickable covers the rounded background, and the inner 12dp padding keeps the text away from
    // its edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 5.dp)
            .background(colorResource(R.color.light_black).copy(alpha = 0.7f), RoundedCornerShape(12.dp))
            .clickable {
                vibrator.vibrateWithEffect()
                onEvent(DreamLiteCardEvent.OnDreamClicked)
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text whatever width the two buttons leave, so long text is cut off
        // instead of pushing the buttons out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dream.title,
                style = MaterialTheme.typography.titleMedium,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // An empty caption adds no line at all, not even a blank one.
            if (caption.isNotEmpty()) {
                Text(text = caption, style = MaterialTheme.typography.bodySmall, color = Color.White)
            }
            // The content shows at most two lines, at 80% opacity.
            Text(
                text = dream.content,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White.copy(alpha = 0.8f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            if (isLucid) {
                Text(text = "Lucid", style = MaterialTheme.typography.labelSmall, color = colorResource(R.color.RedOrange))
            }
        }
        // Edit reports its event without asking first.
        IconButton(onClick = {
            vibrator.vibrateWithEffect()
            onEvent(DreamLiteCardEvent.OnEditDreamClicked)
        }) {
            Icon(imageVector = Icons.Default.Edit, contentDescription = "Edit dream", tint = Color.White)
        }
        // The button vibrates at once, but the delete event waits for the snackbar, which runs in
        // the caller's scope.
        IconButton(onClick = {
            vibrator.vibrateWithEffect()
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed,
                // and waits its turn if another snackbar is showing. Cancelling coroutineScope
                // drops the request.
                val result = snackbarHostState.showSnackbar(
                    message = "Delete ${dream.title}?",
                    actionLabel = "Delete",
                    duration = SnackbarDuration.Short
                )
                // A dismissal or the Short timeout returns Dismissed, so nothing is deleted.
                if (result == SnackbarResult.ActionPerformed) {
                    onEvent(DreamLiteCardEvent.OnDeleteDreamClicked)
                }
            }
        }) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete dream", tint = Color.White)
        }
    }
}
