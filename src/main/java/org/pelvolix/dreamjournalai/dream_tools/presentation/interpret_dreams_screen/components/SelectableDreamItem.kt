/*
 * Shows one dream as a tappable card in a Compose Column: the title on one line, then the start of
 * the content on two lines. The caller decides whether the card counts as selected, and that flag
 * only sets the border color. Each tap vibrates first and then calls onClick, so the caller must
 * flip the selection itself.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * A dream of the select page: its title and opening lines, outlined while it is chosen. A tap
 * chooses it or takes it back.
 */
@Composable
fun DreamItem(
    modifier: Modifier,
    dream: Dream,
    vibrator: Vibrator,
    scope: CoroutineScope,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so its size and placement apply outside the background.
    // The padding comes last, so the 12.dp inset sits inside the background, the border and the
    // tap area. The border is always drawn and is only transparent when the card is not selected.
    Column(
        modifier = modifier
            .background(colorResource(R.color.light_black).copy(alpha = 0.7f), RoundedCornerShape(12.dp))
            .border(
                width = 2.dp,
                color = if (isSelected) colorResource(R.color.RedOrange) else Color.Transparent,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // The vibration runs on every tap, whether it selects or deselects, and always
                // before onClick.
                vibrator.vibrateWithEffect()
                onClick()
            }
            .padding(12.dp)
    ) {
        // Long titles are cut to one line with an ellipsis.
        Text(
            text = dream.title,
            style = MaterialTheme.typography.titleMedium,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The content shows at most two lines at 80% white, so longer dreams end in an ellipsis.
        Text(
            text = dream.content,
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White.copy(alpha = 0.8f),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
