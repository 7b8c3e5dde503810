/*
 * Drives one image from a single 0-to-1 progress value, turning it into an upward offset and a
 * falling alpha at the top-end corner.
 */
package org.pelvolix.dreamjournalai.dream_main.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

// A dream token rises and fades out over a second, then onAnimationEnd runs.
@Composable
fun ImageSubtraction(onAnimationEnd: () -> Unit) {
    // remember keeps the Animatable across recompositions, so each frame does not restart progress
    // at 0.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, animationSpec = tween(durationMillis = 1000))
        // If the composable leaves composition first, the effect is cancelled during animateTo and
        // this call is skipped.
        onAnimationEnd()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        // At progress 0.5 the token sits 20dp above its start at half opacity; at 1 it is 40dp up
        // and invisible.
        Image(
            painter = painterResource(R.drawable.dream_token),
            contentDescription = null,
            modifier = Modifier
                .offset(y = (-40 * progress.value).dp)
                .size(32.dp)
                .alpha(1f - progress.value)
        )
    }
}
