/*
 * Reveals a text one character at a time. A counter kept per text grows inside a coroutine, and
 * the shown prefix is as long as that counter.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.material3.LocalTextStyle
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
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay

/**
 * Types the text out one character at a time over animationDuration milliseconds; a new text
 * starts again from the first character.
 */
@Composable
fun TypewriterText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    animationDuration: Int = 1000,
) {
    // remember(text) resets the counter to 0 whenever the text changes, and LaunchedEffect(text)
    // restarts the loop for the new text.
    var shown by remember(text) { mutableIntStateOf(0) }
    LaunchedEffect(text) {
        // The duration is split evenly per character: 1000 ms over 20 characters gives 50 ms each.
        // Empty text avoids division by zero and shows nothing, and a text longer than the
        // duration in milliseconds gets 0 ms steps.
        val step = animationDuration.toLong() / text.length.coerceAtLeast(1)
        while (shown < text.length) {
            delay(step)
            shown++
        }
    }
    Text(
        text = text.take(shown),
        modifier = modifier,
        textAlign = textAlign,
        style = style,
        color = color
    )
}
