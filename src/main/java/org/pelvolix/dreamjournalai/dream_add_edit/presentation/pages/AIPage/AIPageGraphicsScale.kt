/*
 * Supplies a graphics-layer block that sets horizontal and vertical scale to one value, read from
 * the animation state each time the layer runs.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AIPageGraphicsScale(
    private val infiniteScale: Boolean,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val transitionState: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // With infiniteScale the pulsing transition multiplies the animated scale, so 1.1 × 0.9
        // gives 0.99; otherwise only the animated scale applies.
        val usedScale = when (infiniteScale) {
            true -> transitionState.value * scale.value
            false -> scale.value
        }
        scope.scaleX = usedScale
        scope.scaleY = usedScale
    }
}
