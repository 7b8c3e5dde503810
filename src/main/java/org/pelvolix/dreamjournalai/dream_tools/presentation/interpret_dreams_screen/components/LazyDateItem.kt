/*
 * Draws one tappable row per date: the date header on the left and a right-pointing arrow pushed
 * to the far end. A tap hands the same date string back to the caller wrapped in
 * LazyDateItemEvent.OnDateSelected, so the row keeps no state of its own.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.core.components.DateHeader

/**
 * Callers switch over this with when, and SelectDreamsPage handles only OnDateSelected, so a new
 * subclass needs a matching branch there.
 */
sealed class LazyDateItemEvent {
    data class OnDateSelected(val date: String) : LazyDateItemEvent()
}

// A date that has dreams ("MMM d, yyyy"); a tap selects it.
@Composable
fun LazyDateItem(
    date: String,
    onEvent: (LazyDateItemEvent) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onEvent(LazyDateItemEvent.OnDateSelected(date)) }
            .padding(end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DateHeader(date)
        // The weight takes all the width left over after the header and the icon, which pins the
        // arrow to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = Color.White
        )
    }
}
