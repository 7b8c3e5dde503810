/*
 * Draws one journal row: a tinted rounded card whose body opens the dream and whose trailing
 * button asks to delete it. Both taps vibrate first and then call the matching callback, so the
 * caller decides what opening and deleting mean.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.components

import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

// One dream of the journal: its title and the start of its text, with a delete button.
@Composable
fun DreamItem(
    modifier: Modifier = Modifier,
    dream: Dream,
    vibrator: Vibrator,
    scope: CoroutineScope,
    onDeleteClick: () -> Unit,
    onDreamClick: () -> Unit,
) {
    // The background is applied before clickable and padding, so the tap area and ripple cover the
    // whole card, and the 12 dp padding sits inside it.
    Row(
        modifier = modifier
            .background(colorResource(R.color.light_black).copy(alpha = 0.7f), RoundedCornerShape(12.dp))
            .clickable {
                vibrator.vibrateWithEffect()
                onDreamClick()
            }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width left over after the icon button, so long titles
        // ellipsize instead of pushing the button off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = dream.title,
                style = MaterialTheme.typography.titleMedium,
                color = Color.White,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Shows at most two lines of the content as a preview, cut with an ellipsis.
            Text(
                text = dream.content,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White.copy(alpha = 0.8f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The delete button consumes its own tap, so pressing it does not also trigger the card's
        // onDreamClick.
        IconButton(onClick = {
            vibrator.vibrateWithEffect()
            onDeleteClick()
        }) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete dream", tint = Color.White)
        }
    }
}
