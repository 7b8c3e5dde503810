/*
 * Displays the dream token count as typewriter-animated text, meant for use inside an animated
 * content block keyed on that count.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each new count is shown as text and typed out over 250 ms.
 */
val DreamTokenLayoutLambda: @Composable AnimatedContentScope.(Int) -> Unit = { dreamTokens ->
    TypewriterText(
        dreamTokens.toString(),
        modifier = Modifier.padding(
            start = 4.dp,
            end = 8.dp,
            top = 4.dp,
            bottom = 4.dp
        ),
        style = MaterialTheme.typography.titleMedium,
        animationDuration = 250
    )
}
