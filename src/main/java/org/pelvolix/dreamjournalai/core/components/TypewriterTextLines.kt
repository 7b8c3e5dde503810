/*
 * Uses the same per-character reveal as the other TypewriterText, adding a line limit and an
 * ellipsis. This overload is picked when maxLines and charDelay are passed.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.delay

/**
 * TypewriterText in at most maxLines lines (the rest ellipsized), typed out over charDelay
 * milliseconds.
 */
@Composable
fun TypewriterText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int,
    style: TextStyle,
    color: Color,
    charDelay: Int
) {
    var shown by remember(text) { mutableIntStateOf(0) }
    LaunchedEffect(text) {
        // charDelay is split across the characters: 600 over 30 characters gives 20 ms each. The
        // integer division rounds down.
        val step = charDelay.toLong() / text.length.coerceAtLeast(1)
        while (shown < text.length) {
            delay(step)
            shown++
        }
    }
    // The text is capped at maxLines and ends in an ellipsis if it is cut off while it is
    // revealed.
    Text(
        text = text.take(shown),
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        style = style
    )
}
