/*
 * Animates a scale Animatable from its current value to a target over a 400 ms tween, suspending
 * until it finishes or is cancelled.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

suspend fun aiPageAnimateScale(
    scale: Animatable<Float, AnimationVector1D>,
    targetScale: Float
) {
    scale.animateTo(
        targetValue = targetScale,
        animationSpec = tween(durationMillis = 400)
    )
}
