/*
 * Draws a date as a small white label on a rounded, translucent dark chip.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

// A date over the dreams of that day.
@Composable
fun DateHeader(dateString: String) {
    // Padding order matters here. The outer 12dp/6dp is space outside the chip, the background
    // fills what remains with 8dp corners, and the inner 8dp/4dp keeps the text off the chip's
    // edge.
    Text(
        text = dateString,
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(colorResource(R.color.light_black).copy(alpha = 0.7f), RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        style = MaterialTheme.typography.titleSmall,
        color = Color.White
    )
}
