/*
 * Sets the scale of a reusable graphics layer from a transition animation. While visible is true,
 * both axes take the animation's current value as a float. Otherwise both axes stay at 1, the
 * unscaled size.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.animation.core.Transition
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope

internal class TabLayoutScaleLambda(
    private val visible: Boolean,
    private val transitionState: Transition<*>.TransitionAnimationState<*, *>,
    private val classId: Int
) : (ReusableGraphicsLayerScope) -> Unit {
    override fun invoke(scope: ReusableGraphicsLayerScope) {
        when (classId) {
            0 -> {
                // transitionState.value must be a Number: a value of 0.8 gives a scaleX of 0.8,
                // and any other type throws ClassCastException.
                scope.scaleX = if (visible) (transitionState.value as Number).toFloat() else 1f
                scope.scaleY = if (visible) (transitionState.value as Number).toFloat() else 1f
            }

            else -> {
                scope.scaleX = if (visible) (transitionState.value as Number).toFloat() else 1f
                scope.scaleY = if (visible) (transitionState.value as Number).toFloat() else 1f
            }
        }
    }
}
