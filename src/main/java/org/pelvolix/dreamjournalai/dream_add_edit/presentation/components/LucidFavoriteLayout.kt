/*
 * Draws a row of five toggle buttons for the dream's lucid, nightmare, recurring, favorite and
 * false-awakening flags, read from addEditDreamState.dreamInfo. Each public button picks its label
 * and icon and passes the flag's current value to the private DreamFlagButton, which handles
 * colour and selection. Each button also passes its own index, 0 to 4, to
 * LucidFavoriteEventLambda, which builds the click handler. The layout keeps no state of its own,
 * so a button changes its look only when a new state arrives after the event is handled.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * The dream's five flags on the details page. Each button shows its flag and a tap sends the
 * opposite value (LucidFavoriteEventLambda).
 */
@Composable
fun LucidFavoriteLayout(
    addEditDreamState: AddEditDreamState,
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit
) {
    // Read once per composition, so all five buttons reflect the same snapshot of the dream.
    val dreamInfo = addEditDreamState.dreamInfo
    // SpaceEvenly gives the five buttons equal gaps across the full width, whatever their label
    // lengths.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The order here is the left-to-right order on screen.
        LucidCustomButton(dreamInfo.dreamIsLucid, onAddEditDreamEvent)
        NightmareCustomButton(dreamInfo.dreamIsNightmare, onAddEditDreamEvent)
        RecurringCustomButton(dreamInfo.dreamIsRecurring, onAddEditDreamEvent)
        FavoriteCustomButton(dreamInfo.dreamIsFavorite, onAddEditDreamEvent)
        FalseAwakeningCustomButton(dreamInfo.dreamIsFalseAwakening, onAddEditDreamEvent)
    }
}

@Composable
fun LucidCustomButton(selected: Boolean, onEvent: (AddEditDreamEvent) -> Unit) {
    // Index 0. The current value is passed so the lambda can send its opposite.
    DreamFlagButton("Lucid", Icons.Default.Visibility, selected, LucidFavoriteEventLambda(onEvent, selected, 0))
}

@Composable
fun NightmareCustomButton(selected: Boolean, onEvent: (AddEditDreamEvent) -> Unit) {
    // Index 1. The indices must stay distinct, because they alone tell LucidFavoriteEventLambda
    // which flag to change.
    DreamFlagButton("Nightmare", Icons.Default.Warning, selected, LucidFavoriteEventLambda(onEvent, selected, 1))
}

@Composable
fun RecurringCustomButton(selected: Boolean, onEvent: (AddEditDreamEvent) -> Unit) {
    // Index 2.
    DreamFlagButton("Recurring", Icons.Default.Repeat, selected, LucidFavoriteEventLambda(onEvent, selected, 2))
}

@Composable
fun FavoriteCustomButton(selected: Boolean, onEvent: (AddEditDreamEvent) -> Unit) {
    // Index 3.
    DreamFlagButton("Favorite", Icons.Default.Favorite, selected, LucidFavoriteEventLambda(onEvent, selected, 3))
}

@Composable
fun FalseAwakeningCustomButton(selected: Boolean, onEvent: (AddEditDreamEvent) -> Unit) {
    // Index 4. The two-word label is centred under the icon.
    DreamFlagButton("False Awakening", Icons.Default.Alarm, selected, LucidFavoriteEventLambda(onEvent, selected, 4))
}

// A set flag is drawn in sky_blue, an unset one in dimmed white.
@Composable
private fun DreamFlagButton(label: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit) {
    // One colour serves both the icon and the label, so they always change together. A 0.5 alpha
    // halves the white's opacity.
    val color = if (selected) colorResource(R.color.sky_blue) else colorResource(R.color.white).copy(alpha = 0.5f)
    // The clip comes before selectable, so the touch ripple is cut to the 8 dp rounded shape. The
    // padding comes after it, so the 4 dp margin is part of the touch area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .selectable(selected = selected, onClick = onClick)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // There is no content description, because the label text below names the flag.
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(32.dp))
        Text(
            text = label,
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
